package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.emit

/** Spacer and padding as compiled code calls them. */
object a_2 {
    /** `Spacer(modifier)` */
    @JvmStatic fun c(modifier: Modifier, composer: Composer, changed: Int) {
        composer.emit { Spacer(modifier) }
    }
}
