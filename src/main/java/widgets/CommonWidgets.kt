package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.emit

object CommonWidgets {
    /** The filled Bookmark vector, built on first use. */
    @JvmStatic var bookmarkIcon: ImageVector? = null

    /** The dialog's layout (ui's private DialogLayout): the content over the whole window. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun container(modifier: Modifier, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int) {
        composer.emit { Box(modifier, propagateMinConstraints = true) { content(currentComposer, 0) } }
    }
}
