package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Native registration.
 */
data class RegisterRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
)
