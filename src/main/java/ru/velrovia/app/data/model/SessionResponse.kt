package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * user is null when there is no session.
 */
data class SessionResponse(
    @SerializedName("user")
    val user: User?
)
