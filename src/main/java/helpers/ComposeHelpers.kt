package helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater

object ComposeHelpers {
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
