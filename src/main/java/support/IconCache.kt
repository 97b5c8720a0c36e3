package support

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    /** The ArrowForward vector, built on first use. */
    @JvmStatic var arrowForward: ImageVector? = null

    @JvmStatic fun intValue(state: State<*>): Int = (state.value as Number).toInt()
}
