/*
 * Adapts a call that carries a Composer and a defaults bitmask to Compose's AnimatedContent.
 */
package hints

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import runtime.emit

/**
 * show resolves each defaulted argument from the bitmask, then wraps the untyped lambdas so they
 * fit AnimatedContent's typed parameters.
 */
object HintBubble {
    /**
     * `AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content)`;
     * [default] 2 leaves the modifier, 8 the alignment and 32 the content key to their defaults.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun <S> show(
        targetState: S, modifier: Modifier?, transitionSpec: (Any?) -> Any?, contentAlignment: Alignment?, label: String,
        contentKey: ((S) -> Any?)?, content: (AnimatedContentScope, S, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int
    ) {
        composer.emit {
            // The untyped content lambda becomes a composable receiver lambda and is handed the
            // current composer with 0 as its changed flags.
            val body: @Composable AnimatedContentScope.(S) -> Unit = { content(this, it, currentComposer, 0) }
            // Each default bit replaces its argument. For example, default 10 (2|8) uses Modifier
            // and TopStart but requires a non-null contentKey; an unset bit with a null argument
            // throws on !!, and transitionSpec must return a ContentTransform or the cast fails.
            AnimatedContent(
                targetState,
                if (default and 2 != 0) Modifier else modifier!!,
                transitionSpec = { transitionSpec(this) as ContentTransform },
                contentAlignment = if (default and 8 != 0) Alignment.TopStart else contentAlignment!!,
                label = label,
                contentKey = if (default and 32 != 0) { it -> it } else contentKey!!,
                content = body
            )
        }
    }
}
