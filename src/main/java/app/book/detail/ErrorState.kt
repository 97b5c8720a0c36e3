package app.book.detail

/**
 * ЧТО это: Состояние ошибки - несет сообщение об ошибке
 */
data class ErrorState(
    val message: String
) : BookDetailState() {
    /**
     * Prints the label Error instead of the class name ErrorState.
     */
    override fun toString(): String = "Error(message=$message)"
}
