package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the user list found under the JSON key "users".
 */
data class UsersResponse(
    @SerializedName("users")
    val users: List<User>
)
