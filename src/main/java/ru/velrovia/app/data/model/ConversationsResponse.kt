package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the conversation list found under the JSON key "conversations".
 */
data class ConversationsResponse(
    @SerializedName("conversations")
    val conversations: List<Conversation>
)
