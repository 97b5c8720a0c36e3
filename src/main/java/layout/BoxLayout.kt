@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The measure policy of an inlined Box. */
object BoxLayout {
    /** `rememberBoxMeasurePolicy(alignment, propagateMinConstraints)`; the policies are cached per alignment. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
