package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress

/** The composer that compiled-form code receives and calls by hand. */
typealias Composer = androidx.compose.runtime.Composer

/** Compiled-form code casts its composer to the implementation class; the public interface has every member it calls. */
typealias ComposerImpl = androidx.compose.runtime.Composer

/** A state read as `state.value`. */
typealias StateHolder = androidx.compose.runtime.State<*>

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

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

object SlotMarkers {
    /** What rememberedValue() returns for an empty slot. */
    @JvmField val empty: Any? = Composer.Empty
}

object ComposerKeys {
    /** The tracing check compiled composables read at their start. */
    @JvmStatic val marker: Boolean get() = isTraceInProgress()
}
