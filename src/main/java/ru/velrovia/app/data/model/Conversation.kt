package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * participant1 is a user id; the participant users may be absent. lastMessage (null in an empty
 * conversation) is the list row's preview.
 */
data class Conversation(
    @SerializedName("id")
    val id: String,
    @SerializedName("participant1")
    val participant1: String,
    @SerializedName("participant1User")
    val participant1User: ConversationUser?,
    @SerializedName("participant2User")
    val participant2User: ConversationUser?,
    @SerializedName("lastMessage")
    val lastMessage: Message?
)
