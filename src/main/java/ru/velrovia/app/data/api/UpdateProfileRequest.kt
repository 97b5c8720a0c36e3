/*
 * Body for a profile update; every field is required and non-null here.
 */
package ru.velrovia.app.data.api

data class UpdateProfileRequest(
    val username: String,
    val name: String,
    val bio: String,
    val avatar: String
)
