package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * username is non-null; name, avatar, image and bio may be null. friendStatus is one of "friends",
 * "pending_received", "pending_sent" or another value.
 */
data class User(
    @SerializedName("id")
    val id: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("friendStatus")
    val friendStatus: String?
)
