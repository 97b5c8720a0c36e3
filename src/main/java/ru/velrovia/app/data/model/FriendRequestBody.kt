package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user the friend request goes to.
 */
data class FriendRequestBody(
    @SerializedName("userId")
    val userId: String
)
