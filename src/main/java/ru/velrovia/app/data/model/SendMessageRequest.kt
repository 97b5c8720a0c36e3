package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * content may be empty when a media URL is sent; replyToId is the quoted message.
 */
data class SendMessageRequest(
    @SerializedName("content")
    val content: String,
    @SerializedName("mediaUrl")
    val mediaUrl: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("musicUrl")
    val musicUrl: String?,
    @SerializedName("replyToId")
    val replyToId: String?
)
