package app.profile.settings

/**
 * Text change handler that ignores its input.
 */
class EmptyStringHandler private constructor() : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally does nothing.
    }

    /**
     * A single shared instance for fields whose edits should be dropped.
     */
    companion object {
        val instance = EmptyStringHandler()
    }
}
