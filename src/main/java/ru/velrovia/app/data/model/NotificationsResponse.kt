package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * notifications may be absent and then reads as null.
 */
data class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<Notification>?
)
