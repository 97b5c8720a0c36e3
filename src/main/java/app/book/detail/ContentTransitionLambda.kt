/*
 * Shared one-argument function objects chosen by a variant number: variant 0 builds an
 * AnimatedContent fade transition, and the other variants ignore their argument.
 */
package app.book.detail

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class ContentTransitionLambda(val variant: Int) : (Any?) -> Any? {
    /**
     * Preallocated instances, one per variant 0 to 4, so callers reuse them rather than
     * constructing new objects.
     */
    companion object {
        @JvmField
        val INSTANCE = ContentTransitionLambda(0)

        @JvmField
        val nullVariantOne = ContentTransitionLambda(1)

        @JvmField
        val nullVariantTwo = ContentTransitionLambda(2)

        @JvmField
        val nullVariantThree = ContentTransitionLambda(3)

        @JvmField
        val ignoreText = ContentTransitionLambda(4)
    }

    /**
     * The argument is never read: variants 1 to 3 return null and any variant from 4 up returns
     * Unit.
     */
    override fun invoke(param: Any?): Any? = when (variant) {
        // AnimatedContent transition: 300 ms fade in together with 300 ms fade out
        0 -> fadeIn(animationSpec = tween(durationMillis = 300)) togetherWith
            fadeOut(animationSpec = tween(durationMillis = 300))
        // Content type of lazy items
        1, 2, 3 -> null
        // Ignores the given text
        else -> Unit
    }
}
