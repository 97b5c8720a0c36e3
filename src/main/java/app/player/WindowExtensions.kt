package app.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The activity behind this context, or null. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** Leaves fullscreen: the system bars back, content inside them, any orientation. */
fun Context.resetWindow() {
    val activity = findActivity() ?: return
    activity.window?.let {
        WindowCompat.setDecorFitsSystemWindows(it, true)
        WindowInsetsControllerCompat(it, it.decorView).show(WindowInsetsCompat.Type.systemBars())
    }
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
