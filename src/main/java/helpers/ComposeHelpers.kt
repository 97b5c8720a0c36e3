package helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.ImageVector

object ComposeHelpers {
    @JvmStatic fun addIcon(): ImageVector = Icons.Filled.Add

    /** `currentCompositeKeyHash` */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun compositeKeyHash(composer: Composer): Int = composer.compoundKeyHash

    /** The runtime's invalidApplier(): a layout node emitted under a foreign applier. */
    @JvmStatic fun invalidApplier(): Nothing = error("Invalid applier")

    /** `Updater(composer).set(value, block)` */
    @JvmStatic fun <N, V> update(composer: Composer, value: V, block: N.(V) -> Unit) {
        Updater<N>(composer).set(value, block)
    }
}
