/*
 * Exercises the notifications view model against the backend. Another user's comment and like show
 * up in that order, both attributed to that user. Marking the notifications read drops the unread
 * count from 2 to 0. A cleared session ends in an error state that carries the HTTP status.
 */
package ru.velrovia.app.ui.screen.notifications

import kotlinx.coroutines.runBlocking
import notifications.NotificationsState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.ui.screen.feed.Feed

@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    private fun viewModel() = TestApp.viewModels().notificationsViewModelProvider.get() as NotificationsViewModel

    @Test
    fun anotherUsersLikeAndCommentAreListed() {
        val actor = Feed.likedByAnotherUser("Класс")
        val shown = (viewModel().notifications.await { it is NotificationsState.Success } as NotificationsState.Success).notifications
        assertEquals(listOf(actor.username, actor.username), shown.map { it.actor.username })
        assertEquals(listOf("прокомментировал(а) ваш пост: Класс", "поставил(а) лайк вашему посту"), shown.map { it.message })
    }

    @Test
    fun markingReadClearsTheUnreadCount() {
        Feed.likedByAnotherUser("Класс")
        val notifications = viewModel()
        // The count must reach 2 first, so the later drop to 0 is caused by markNotificationsRead
        // and not by a count that never loaded.
        notifications.unreadCount.await { it == 2 }
        notifications.markNotificationsRead()
        notifications.unreadCount.await { it == 0 }
    }

    @Test
    fun signedOutTheListShowsTheError() {
        TestApp.signUp()
        // Clears the stored preferences after sign-up. The expected error then carries status 401.
        runBlocking { (TestApp.singleton().contextProvider.get() as PreferencesManager).clear() }
        assertEquals(NotificationsState.Error("Failed to load notifications: 401"), viewModel().notifications.await { it !is NotificationsState.Loading })
    }
}
