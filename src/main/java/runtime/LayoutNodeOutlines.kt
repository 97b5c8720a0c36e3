@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/** The R8 outlines of an inlined layout node (Box, Column): its key hash, its materializer's updater and its closing. */

/** `Updater.set(hash, setter)` once the caller has seen that the remembered hash differs. */
fun ComposeOutlines.r(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
    composer.updateRememberedValue(hash)
    composer.apply(value, setter)
}

/** `SkippableUpdater(composer)` handed to the modifier's materializer. */
@Suppress("UNUSED_PARAMETER")
fun ComposeOutlines.h(composer: Composer, name: String, same: Composer): SkippableUpdater<ComposeUiNode> =
    SkippableUpdater(composer)

/** The four ends after a layout node's content: each flag says whether that end closes a node. */
fun ComposeOutlines.w(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    composer.end(first)
    composer.end(second)
    composer.end(third)
    composer.end(fourth)
}
