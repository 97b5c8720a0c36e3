package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * actor is the user who caused the notification; message may be null. id is what
 * markNotificationsRead takes (the server's ids are strings).
 */
data class Notification(
    @SerializedName("id")
    val id: String,
    @SerializedName("actor")
    val actor: User,
    @SerializedName("message")
    val message: String?
)
