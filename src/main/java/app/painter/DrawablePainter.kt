/*
 * Adapts an Android Drawable to a Compose Painter and stretches it to the draw size. The
 * drawable's invalidation callback increments a state counter that onDraw reads, so each frame the
 * drawable requests triggers a redraw. As a RememberObserver, it attaches the callback and starts
 * animation when remembered. It stops and detaches when forgotten or abandoned, so it animates
 * only while it is remembered.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(),
    RememberObserver {
    /**
     * The value means nothing beyond changing. It is incremented on each drawable invalidation and
     * read in onDraw, which makes the draw run again.
     */
    val frameIndex = mutableStateOf(0)

    /** Intrinsic size of the underlying drawable, unspecified if it has none. */
    val drawableIntrinsicSize by mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            // Drawables report a negative dimension when they have none, and Unspecified then
            // leaves sizing to the layout.
            Size.Unspecified
        }
    )

    /**
     * Built lazily on first access in onRemembered. It is bound to the main looper, so scheduled
     * frames run on the UI thread.
     */
    val callback by lazy {
        val handler = Handler(Looper.getMainLooper())

        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) = invalidateSelf()

            override fun scheduleDrawable(who: Drawable, what: Runnable, delay: Long) {
                // The value the Drawable API passes here is an absolute uptime, which is the form
                // postAtTime expects.
                handler.postAtTime(what, delay)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                handler.removeCallbacks(what)
            }
        }
    }

    /**
     * Gives the drawable valid bounds before the first draw; onDraw then replaces them with the
     * actual draw size.
     */
    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The true restart argument makes the drawable behave as if it had just become visible.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    /**
     * Handled the same way as being forgotten, so an abandoned painter leaves the drawable stopped
     * and detached.
     */
    override fun onAbandoned() = onForgotten()

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // Clearing the callback stops later invalidations from incrementing frameIndex once the
        // painter has left composition.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps alpha from 0..1 to 0..255 with rounding, e.g. 0.5 gives 127.5, which rounds to 128.
        // coerceIn clamps anything outside that range.
        drawable.alpha = (alpha * 0xFF).roundToInt().coerceIn(0, 0xFF)
        // Returning true tells Painter the alpha has been applied here, so it adds no layer of its
        // own.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter removes any filter already on the drawable.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        drawable.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize

    private fun invalidateSelf() {
        frameIndex.value++
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            frameIndex.value // Read to obtain observability
            // Bounds are reset on every draw to the current size, rounded. For example, 100.4 by
            // 50.6 px becomes 0, 0, 100, 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // withSave restores the canvas state afterwards, so any transforms or clips the
            // drawable applies do not carry over to later drawing.
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }
}
