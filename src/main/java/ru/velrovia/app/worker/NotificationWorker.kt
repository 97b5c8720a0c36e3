package ru.velrovia.app.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remote.NotificationsRepository
import preferences.PreferencesManager
import ru.velrovia.app.MainActivity
import ru.velrovia.app.R
import ru.velrovia.app.data.api.ApiModule

/**
 * Periodic background work: loads the signed-in user's unread notifications and posts each as a
 * system notification on [CHANNEL_ID]. WorkManager creates it without Hilt, so it builds its own
 * preferences and API client from [ApiModule].
 */
class NotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    val preferences = PreferencesManager(context)

    override suspend fun doWork(): Result {
        preferences.initialize()
        if (preferences.token.isEmpty()) return Result.success()
        val client = ApiModule.provideOkHttpClient(ApiModule.provideCookieJar(), preferences)
        val api = ApiModule.provideVelroViaApi(ApiModule.provideRetrofit(client, ApiModule.provideGson()))
        val notifications = NotificationsRepository(api).getNotifications(true).getOrElse { return Result.retry() }
        val intent = PendingIntent.getActivity(
            applicationContext, 0, Intent(applicationContext, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val manager = NotificationManagerCompat.from(applicationContext)
        for (notification in notifications) {
            val posted = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(notification.actor.name ?: notification.actor.username)
                .setContentText(notification.message ?: "Новое уведомление")
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build()
            // The server's id keeps one system notification per unread item across runs.
            manager.notify(notification.id.hashCode(), posted)
        }
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "velrovia_notifications"
    }
}
