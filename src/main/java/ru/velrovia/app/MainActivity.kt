package ru.velrovia.app

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.r_2
import androidx.lifecycle.s_2
import app.lambdas.j_2
import app.compose.HiltActivityBase
import app.compose.MainScreenLambda
import app.compose.NotificationWorkScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import o6.f_2
import preferences.PreferencesManager
import w2.h1_2
import y7.j0_2
import app.coroutine.c_2
import app.worker.notify.a_2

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
        val activityLifecycle: r_2 = c_3
        var scope: LifecycleCoroutineScopeImpl
        // This is a compare-and-set loop. If another thread registers a scope first, the CAS
        // fails, the new scope is dropped and the loop reads again. The lifecycle therefore only
        // ever holds one scope.
        while (true) {
            val existingScope = activityLifecycle.a.get() as LifecycleCoroutineScopeImpl?
            if (existingScope != null) {
                scope = existingScope
                break
            }
            val newScope = LifecycleCoroutineScopeImpl(activityLifecycle, j0_2.K() + (d8.r_2.a as c_2).p)
            if (activityLifecycle.a.compareAndSet(null, newScope)) {
                // Only the scope that won the CAS reaches this call, so this call runs once per
                // lifecycle.
                h1_2.d0(newScope, (d8.r_2.a as c_2).p, null, s_2(newScope, null), 2)
                scope = newScope
                break
            }
        }
        
        // Запускаем корутину в скоупе жизненного цикла активности
        h1_2.d0(scope, null, null, NotificationWorkScheduler(this, null), 3)
        
        val content = h1_2.u(-11041080, MainScreenLambda(this, 2), true)
        val existingComposeView = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0) as? androidx.compose.ui.platform.h1_2
        // A view of this type may already be the first child of android.R.id.content. Reusing it
        // replaces its content instead of stacking a second view.
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            val composeView = androidx.compose.ui.platform.h1_2(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each value on decorView is written only when its lookup returns null, so anything
            // already set is kept.
            if (s2.c_2.i0(decorView) == null) {
                s2.c_2.P0(decorView, this)
            }
            if (a_2.j(decorView) == null) {
                a_2.x(decorView, this)
            }
            if (f_2.g0(decorView) == null) {
                f_2.W0(decorView, this)
            }
            setContentView(composeView, j_2.a)
        }
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
