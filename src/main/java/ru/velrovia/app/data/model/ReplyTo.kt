package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The message a reply quotes; sender and content may be null.
 */
data class ReplyTo(
    @SerializedName("sender")
    val sender: ConversationUser?,
    @SerializedName("content")
    val content: String?
)
