package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.ui.graphics.vector.ImageVector

object ComposeFactory {
    /** The icon of the "Хочу прочитать" shelf (the original vector is lost). */
    @JvmStatic fun wantToReadIcon(): ImageVector = Icons.Filled.BookmarkAdd
}
