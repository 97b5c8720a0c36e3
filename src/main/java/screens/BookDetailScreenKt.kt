package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.emit

/** The books screens' file as compiled code calls it. */
object BookDetailScreenKt {
    /** `EmptyState(icon, modifier)`; [default] 2 leaves the modifier to its default. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun EmptyState(icon: ImageVector, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        composer.emit { ru.velrovia.app.ui.screen.books.EmptyState(icon, if (default and 2 != 0) Modifier else modifier!!) }
    }
}
