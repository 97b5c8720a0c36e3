package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A participant or sender as shown in chats; name and avatar may be null.
 */
data class ConversationUser(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?
)
