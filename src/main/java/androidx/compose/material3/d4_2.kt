@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import runtime.emit

/** Compiled-form calls of the indeterminate CircularProgressIndicator. */
object d4_2 {
    /**
     * `CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)`; colours are
     * packed Longs, the stroke width is in dp. [default] marks the arguments left to their defaults
     * (1 modifier, 2 color, 4 strokeWidth, 8 trackColor, 16 strokeCap).
     */
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
        composer.emit {
            CircularProgressIndicator(
                modifier = if (default and 1 != 0) Modifier else modifier!!,
                color = if (default and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (default and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (default and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = if (default and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else StrokeCap(strokeCap)
            )
        }
    }
}
