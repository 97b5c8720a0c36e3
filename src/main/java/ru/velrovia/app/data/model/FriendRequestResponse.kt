/*
 * Gson parses a friend-request reply into this class: a status string and a friendshipId that may
 * be absent.
 */
package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

data class FriendRequestResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("friendshipId")
    val friendshipId: String? = null
)
