package app.chat

/** Ошибка с текстом сообщения. */
data class ErrorState(val message: String) : SendStatus() {
    /**
     * Prints as "Error(...)" instead of the data class default "ErrorState(...)".
     */
    override fun toString(): String = "Error(message=$message)"
}
