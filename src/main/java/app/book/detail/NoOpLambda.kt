/*
 * Provides do-nothing () -> Unit callbacks; the two shared instances differ only in their variant
 * value.
 */
package app.book.detail

internal class NoOpLambda(private val variant: Int) : () -> Unit {
    override fun invoke() {
        // Every variant does nothing
        when (variant) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        val ZERO = NoOpLambda(0)

        val ONE = NoOpLambda(1)
    }
}
