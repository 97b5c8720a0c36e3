package notifications

import ru.velrovia.app.data.model.Notification

/** State of the notifications list held by NotificationsViewModel. */
sealed class NotificationsState {
    object Loading : NotificationsState()
    data class Success(val notifications: List<Notification>) : NotificationsState()
    data class Error(val message: String) : NotificationsState()
}
