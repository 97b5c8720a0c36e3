/*
 * Applies or undoes fullscreen mode from the shared isFullscreen flag each time run() is called.
 * When the flag is true it hides the system bars and locks landscape; when false it leaves the
 * work to resetWindow().
 */
package app.player

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class FullscreenToggleJob(
    private val context: Context,
    private val isFullscreen: MutableState<Boolean>
) {
    suspend fun run() {
        if (isFullscreen.value) {
            val activity = context.findActivity()
            // If no activity or window is found, nothing changes, and that includes the
            // orientation.
            activity?.window?.let {
                WindowCompat.setDecorFitsSystemWindows(it, false)
                WindowInsetsControllerCompat(it, it.decorView).apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            context.resetWindow()
        }
    }
}
