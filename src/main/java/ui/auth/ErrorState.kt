package ui.auth

/**
 * Registration failure with a human-readable error message.
 *
 * The message is taken from the thrown exception, or a default text when it has none.
 */
data class ErrorState(val message: String) : AuthState() {
    override fun toString(): String = "Error(message=$message)"
}
