/*
 * Result of a profile update: a success flag and the resulting username.
 */
package ru.velrovia.app.data.api

data class UpdateProfileResponse(
    val success: Boolean,
    val username: String
)
