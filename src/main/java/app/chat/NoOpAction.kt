package app.chat

/** Пустое действие. */
object NoOpAction : () -> Unit {
    /**
     * Use this where a callback is required but no action is wanted.
     */
    override fun invoke() {
    }
}
