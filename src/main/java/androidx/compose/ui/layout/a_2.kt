/*
 * Re-exposes materializerOf as a static function m that returns a lambda over a SkippableUpdater,
 * a Composer and change flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * At run time the cast checks only that the result is a three-argument function, not its parameter
 * types; hence the suppressed warning.
 */
object a_2 {
    /** `modifierMaterializerOf(modifier)`: applies the modifier to the node an inlined layout made. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun m(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
        materializerOf(modifier) as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
}
