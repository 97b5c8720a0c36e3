/*
 * Body naming the notification ids to mark read; ids may be null.
 */
package ru.velrovia.app.data.api

data class MarkNotificationsReadRequest(
    val ids: List<String>? = null
)
