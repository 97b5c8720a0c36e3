package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A friend in a user's friend list.
 */
data class Friend(
    @SerializedName("id")
    val id: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?
)
