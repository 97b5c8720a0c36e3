package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * actor is the user who caused the notification; message may be null.
 */
data class Notification(
    @SerializedName("actor")
    val actor: User,
    @SerializedName("message")
    val message: String?
)
