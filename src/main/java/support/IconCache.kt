package support

import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    /** The ArrowForward vector, built on first use. */
    @JvmStatic var arrowForward: ImageVector? = null
}
