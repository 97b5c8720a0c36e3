package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The token is sent back as the Bearer token of later requests.
 */
data class AuthResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("user")
    val user: User
)
