package app.remote

import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.api.MarkNotificationsReadRequest
import ru.velrovia.app.data.model.Notification

class NotificationsRepository(
    private val api: VelroViaApi
) {
    /**
     * Exceptions from the call are returned as a failed Result, not thrown to the caller.
     */
    suspend fun getNotifications(unreadOnly: Boolean) = try {
        println("NotificationsRepository: Fetching notifications, unreadOnly=$unreadOnly")
        val response = api.getNotifications(unreadOnly)
        println("NotificationsRepository: API response code: ${response.code()}, successful: ${response.isSuccessful}")
        // A 2xx response with no body is reported as a failure, like an error status.
        if (response.isSuccessful && response.body() != null) {
            // A successful response whose notifications field is null still counts as success,
            // with an empty list.
            val notifications = response.body()!!.notifications ?: emptyList()
            println("NotificationsRepository: Successfully loaded ${notifications.size} notifications")
            Result.success(notifications)
        } else {
            // The error body can be read only once, so it is kept here for the log.
            val errorBody = response.errorBody()?.string()
            println("NotificationsRepository: Failed to load notifications. Code: ${response.code()}, Error: $errorBody")
            Result.failure<List<Notification>>(Exception("Failed to load notifications: ${response.code()}"))
        }
    } catch (e: Exception) {
        println("NotificationsRepository: Exception: ${e.message}")
        e.printStackTrace()
        Result.failure<List<Notification>>(e)
    }
    
    suspend fun markNotificationsRead(ids: List<String>?) = try {
        println("NotificationsRepository: Marking notifications as read, ids=$ids")
        val response = api.markNotificationsRead(MarkNotificationsReadRequest(ids))
        println("NotificationsRepository: API response code: ${response.code()}, successful: ${response.isSuccessful}")
        // Only the status code decides success; any response body is ignored.
        if (response.isSuccessful) {
            println("NotificationsRepository: Successfully marked as read")
            Result.success(Unit)
        } else {
            val errorBody = response.errorBody()?.string()
            println("NotificationsRepository: Failed to mark as read. Code: ${response.code()}, Error: $errorBody")
            Result.failure<Unit>(Exception("Failed to mark notifications as read: ${response.code()}"))
        }
    } catch (e: Exception) {
        println("NotificationsRepository: Exception: ${e.message}")
        e.printStackTrace()
        Result.failure<Unit>(e)
    }

    /**
     * The number of unread notifications, counted from the unread list.
     */
    suspend fun getUnreadCount(): Result<Int> = getNotifications(true).map { it.size }
}
