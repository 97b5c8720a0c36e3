package ru.velrovia.app

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.compose.HiltActivityBase
import app.compose.MainScreenLambda
import app.compose.NotificationWorkScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

/**
 * Main Activity for VelroVia app
 * 
 * Это точка входа в приложение Android. MainActivity запускает наш Compose интерфейс.
 * setContent от Compose используется вместо традиционных XML макетов.
 */
@AndroidEntryPoint
class MainActivity : HiltActivityBase() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Берём корутинный скоуп жизненного цикла, создавая и регистрируя его при первом обращении
        val scope = lifecycleScope
        
        // Запускаем корутину в скоупе жизненного цикла активности
        scope.launch { NotificationWorkScheduler(this@MainActivity).schedule() }
        
        setContent { MainScreenLambda(this, 2).Content() }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
