/*
 * Holds one chat message as Gson reads it from JSON. The text and the media, music and video links
 * are each nullable, so a message may carry any mix of them.
 */
package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * createdAt is kept as the raw JSON string. replyTo and sender may be null.
 */
data class Message(
    @SerializedName("id")
    val id: String,
    @SerializedName("content")
    val content: String?,
    @SerializedName("mediaUrl")
    val mediaUrl: String?,
    @SerializedName("musicUrl")
    val musicUrl: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("senderId")
    val senderId: String,
    @SerializedName("sender")
    val sender: ConversationUser?,
    @SerializedName("read")
    val read: Boolean = false,
    @SerializedName("replyTo")
    val replyTo: ReplyTo? = null
)
