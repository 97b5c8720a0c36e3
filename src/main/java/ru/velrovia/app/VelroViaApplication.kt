package ru.velrovia.app

import android.app.NotificationManager
import android.os.Build
import androidx.compose.ui.platform.j_2
import app.compose.HiltApplicationBase
import app.compose.PreferencesInitializer
import f6.c0_2
import f6.d0_2
import f6.e_2
import f6.f0_2
import f6.t_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import preferences.PreferencesManager
import w2.h1_2
import y7.g0
import y7.s0_2

/**
 * VelroVia Application class
 * 
 * Инициализирует глобальное состояние приложения.
 * Запускает фоновые задачи для проверки уведомлений.
 */
class VelroViaApplication : HiltApplicationBase() {
    
    @Inject
    lateinit var preferencesManager: PreferencesManager
    
    override fun onCreate() {
        super.onCreate()
        
        // Создаем канал уведомлений для Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getSystemService may return null. Every later channel call on it is null-safe, so
            // channel setup is skipped instead of crashing.
            val notificationManager = getSystemService(NotificationManager::class.java)
            
            // Принудительно удаляем старый канал и создаем новый
            val existingChannel = notificationManager?.let { j_2.e(it) }
            // An existing channel is deleted and rebuilt on every launch, because the app cannot
            // change a channel's settings once it has been created.
            if (existingChannel != null) {
                println("VelroViaApplication: Notification channel already exists, deleting it")
                j_2.n(notificationManager)
            }
            
            j_2.l()
            val channel = j_2.d().apply {
                j_2.m(this)
                j_2.A(this)
                j_2.C(this)
                j_2.D(this)
            }
            
            notificationManager?.createNotificationChannel(channel)
            println("VelroViaApplication: Notification channel created successfully")
        }
        
        // Инициализируем PreferencesManager в фоновой корутине
        h1_2.d0(g0.a(s0_2.b), null, null, PreferencesInitializer(this, null), 3)
        
        // Запускаем фоновую работу для проверки уведомлений каждые 2 минуты
        val constraints = e_2(
            t_2.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Nothing>().toSet()
        )
            
        val notificationWorkBuilder: f0_2 = c0_2(2L, TimeUnit.MINUTES)  // Проверяем каждые 2 минуты
        // Only the network requirement is set, so the periodic work waits until a connection is
        // available.
        notificationWorkBuilder.b.j = constraints
        val notificationWork = notificationWorkBuilder.a() as d0_2
            
        g6.f0_2.L0(this).K0("notification_worker", notificationWork)
    }
}
