/*
 * Registers one recurring background job that runs NotificationWorker every 15 minutes while the
 * device has a network connection. The preferences are initialized first. Fifteen minutes is the
 * shortest interval WorkManager accepts for periodic work.
 */
package app.compose

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import ru.velrovia.app.MainActivity
import ru.velrovia.app.worker.NotificationWorker
import java.util.concurrent.TimeUnit

/**
 * Schedule periodic notification work with WorkManager
 */
class NotificationWorkScheduler(
    private val activity: MainActivity
) {
    /**
     * The work is enqueued only after preferences initialization has finished. Because the unique
     * name is enqueued with REPLACE, calling this again swaps out any existing schedule instead of
     * adding a second one.
     */
    suspend fun schedule() {
        activity.preferencesManager.initialize()

        // Create constraints (require network)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Create periodic work request
        val notificationWork = PeriodicWorkRequestBuilder<NotificationWorker>(
            15L,
            TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .build()

        // Schedule work
        WorkManager.getInstance(activity.applicationContext)
            .enqueueUniquePeriodicWork(
                "velrovia_push_notifications",
                ExistingPeriodicWorkPolicy.REPLACE,
                notificationWork
            )
    }
}
