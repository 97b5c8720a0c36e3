package indicators

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object IndicatorIcons {
    /** The CheckCircle vector, built on first use. */
    @JvmStatic var checkCircleCache: ImageVector? = null

    /**
     * The decoration the books list's empty state is drawn over. What it drew is lost; it draws
     * nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun Decoration(composer: Composer, changed: Int) {}
}
