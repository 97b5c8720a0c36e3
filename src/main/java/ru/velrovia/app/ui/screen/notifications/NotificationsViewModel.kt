package ru.velrovia.app.ui.screen.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notifications.NotificationsState
import app.remote.NotificationsRepository

/**
 * ViewModel for the notifications screen.
 * Manages loading notifications and the unread count.
 */
class NotificationsViewModel(
    private val repository: NotificationsRepository,
) : ViewModel() {

    private val _notifications = MutableStateFlow<Any>(NotificationsState.Loading)
    private val _unreadCount = MutableStateFlow<Int>(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()
    val notifications: StateFlow<Any> = _notifications.asStateFlow()

    init {
        // The companion function takes this explicitly and reaches the private members through it.
        // Both loads start in init.
        loadNotifications(this)
        loadUnreadCount()
    }

    companion object {
        /**
         * Lets Java callers invoke it as a static method.
         */
        @JvmStatic
        fun loadNotifications(model: NotificationsViewModel) {
            println("NotificationsViewModel: Loading notifications, unreadOnly=false")
            // The state switches to Loading before the request is launched.
            model._notifications.value = NotificationsState.Loading
            model.viewModelScope.launch {
                // unreadOnly = false
                model.repository.getNotifications(false)
                    .onSuccess { model._notifications.value = NotificationsState.Success(it) }
                    .onFailure { model._notifications.value = NotificationsState.Error(it.message ?: "Ошибка загрузки") }
            }
        }
    }

    fun loadUnreadCount() {
        println("NotificationsViewModel: Loading unread count")
        viewModelScope.launch {
            // On failure the count keeps its last value, which starts at 0.
            repository.getUnreadCount().onSuccess { count ->
                _unreadCount.value = count
            }
        }
    }

    /** Marks the given notifications read (all of the user's when [ids] is null), then reloads the unread count. */
    fun markNotificationsRead(ids: List<String>? = null) {
        viewModelScope.launch {
            repository.markNotificationsRead(ids).onSuccess { loadUnreadCount() }
        }
    }
}
