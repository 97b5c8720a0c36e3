package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.NavItemContent

object ComposeFactory {
    /**
     * `composableLambdaInstance(key, tracked, block)`: wraps a composable lambda once, outside
     * composition. A [NavItemContent] stands for the content its render() draws.
     */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda {
        val content: Any = if (block is NavItemContent) {
            val render: @Composable () -> Unit = { block.render() }
            render
        } else block
        return composableLambdaInstance(key, tracked, content)
    }
}
