/*
 * Profile as the server returns it; name, bio and avatar may be null.
 */
package ru.velrovia.app.data.api

data class ProfileResponse(
    val id: String,
    val email: String,
    val username: String,
    val name: String?,
    val bio: String?,
    val avatar: String?
)
