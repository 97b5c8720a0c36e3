package app.factory

import androidx.compose.runtime.internal.ComposableLambda

/** The books screens' lambda tables build their entries here, as the main screen's do in [ui.ComposeFactory]. */
object ComposeFactory {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda =
        ui.ComposeFactory.composableLambda(key, block, tracked)
}
