package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon vectors the reader's compiled code builds once and keeps. */
object IconCache {
    @JvmStatic var notifications: ImageVector? = null
    @JvmStatic var bookmarkBorder: ImageVector? = null
    @JvmStatic var menu: ImageVector? = null
}
