package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Native login with email and password.
 */
data class LoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
