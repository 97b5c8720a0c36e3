/*
 * Calling it throws IllegalStateException when it was built with kind 0 (NOT_PROVIDED); any other
 * kind does nothing.
 */
package app.player

class EmptyPlayerCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            error("MusicPlayerState not provided")
        }
    }

    companion object {
        val NOT_PROVIDED = EmptyPlayerCallback(0)
        val NOOP = EmptyPlayerCallback(1)
        val STUB = EmptyPlayerCallback(2)
    }
}
