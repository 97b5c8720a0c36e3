package app.book.detail

import ru.velrovia.app.data.model.Book

/**
 * ЧТО это: Состояние успеха - несет книгу, похожие книги и оценку пользователя
 */
data class SuccessState(
    val book: Book,
    val similar: List<Book>,
    val userRating: Int?
) : BookDetailState() {
    /**
     * Prints the label Success instead of SuccessState. A null userRating prints as null.
     */
    override fun toString(): String = "Success(book=$book, similar=$similar, userRating=$userRating)"
}
