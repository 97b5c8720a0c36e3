/*
 * Sets up app-wide state when the process starts. On Android 8.0 and later it deletes any existing
 * channel with NotificationWorker's ID and creates it again. It then launches preference
 * initialization on an IO coroutine without waiting for it. Finally it enqueues a unique periodic
 * NotificationWorker job that needs a network connection. Because the coroutine is only launched,
 * the channel and work setup can finish before the preferences are ready.
 */
package ru.velrovia.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.compose.HiltApplicationBase
import app.compose.PreferencesInitializer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import ru.velrovia.app.worker.NotificationWorker

/**
 * VelroVia Application class
 * 
 * Инициализирует глобальное состояние приложения.
 * Запускает фоновые задачи для проверки уведомлений.
 */
open class VelroViaApplication : HiltApplicationBase() {
    
    @Inject
    lateinit var preferencesManager: PreferencesManager
    
    override fun onCreate() {
        super.onCreate()
        
        // Создаем канал уведомлений для Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            
            // Принудительно удаляем старый канал и создаем новый
            val existingChannel = notificationManager?.getNotificationChannel(NotificationWorker.CHANNEL_ID)
            // A non-null channel also proves notificationManager is non-null, so the delete call
            // below needs no safe call.
            if (existingChannel != null) {
                println("VelroViaApplication: Notification channel already exists, deleting it")
                notificationManager.deleteNotificationChannel(NotificationWorker.CHANNEL_ID)
            }
            
            // The channel is created with default importance on every start, whether or not one
            // was deleted above.
            val channel = NotificationChannel(NotificationWorker.CHANNEL_ID, "VelroVia", NotificationManager.IMPORTANCE_DEFAULT)
            
            notificationManager?.createNotificationChannel(channel)
            println("VelroViaApplication: Notification channel created successfully")
        }
        
        // Инициализируем PreferencesManager в фоновой корутине
        CoroutineScope(Dispatchers.IO).launch { PreferencesInitializer(this@VelroViaApplication).initialize() }
        
        // Запускаем фоновую работу для проверки уведомлений каждые 15 минут (наименьший период WorkManager)
        val constraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
        )
            
        // Fifteen minutes is the shortest repeat interval WorkManager accepts.
        val notificationWorkBuilder: WorkRequest.Builder<*, *> = PeriodicWorkRequestBuilder<NotificationWorker>(15L, TimeUnit.MINUTES)  // Проверяем каждые 15 минут
        notificationWorkBuilder.setConstraints(constraints)
        // The builder is typed as WorkRequest.Builder, so build() returns a WorkRequest; the cast
        // restores the periodic type that enqueueUniquePeriodicWork requires.
        val notificationWork = notificationWorkBuilder.build() as PeriodicWorkRequest
            
        // This runs on every process start. The unique name with UPDATE keeps one job under that
        // name and updates it rather than adding a copy.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("notification_worker", ExistingPeriodicWorkPolicy.UPDATE, notificationWork)
    }
}
