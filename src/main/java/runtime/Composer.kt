package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The private `end(isNode)` of the composer: closes a node, or else the replaceable group opened last. */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}

/**
 * Runs a source-form composable with a composer passed by hand, as compiled-form code calls
 * composables (the bit 1 of changed forces it to run).
 */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 1)
}
