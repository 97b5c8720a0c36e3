/*
 * Runs the notification worker once with WorkManager's test builder after another user likes the
 * signed-in user's post. Through Robolectric's shadow of the notification manager, it checks that
 * exactly one system notification was posted. That notification must be on the worker's channel,
 * with the liker's display name and the like message.
 */
package ru.velrovia.app.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.ui.screen.feed.Feed

@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {

    @Test
    fun anUnreadLikeIsPostedAsASystemNotification() {
        val reader = Feed.likedByAnotherUser()

        val context = ApplicationProvider.getApplicationContext<Context>()
        val result = runBlocking { TestListenableWorkerBuilder<NotificationWorker>(context).build().doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(NotificationWorker.CHANNEL_ID, posted.channelId)
        // The title is the actor's name, or the username when the name is null.
        assertEquals(reader.name ?: reader.username, posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("поставил(а) лайк вашему посту", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
