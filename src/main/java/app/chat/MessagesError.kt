package app.chat

/**
 * Prints as "Error(...)" rather than by the class name.
 */
data class MessagesError(val message: String) : MessagesState() {
    override fun toString(): String = "Error(message=$message)"
}
