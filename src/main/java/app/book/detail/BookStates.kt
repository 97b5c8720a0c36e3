package app.book.detail

import ru.velrovia.app.data.model.Book

/**
 * The books list state: [BooksLoading] while loading, [BooksSuccess] or [ErrorResult]. The
 * singletons are Java classes, so the base is open to them rather than sealed.
 */
abstract class BooksResult

/** The book detail state: [BookDetailLoading] while loading, [SuccessState] or [ErrorState]. */
abstract class BookDetailState

/** [BooksResult] under the names the list loader uses. */
object BooksUiState {
    val Loading: BooksResult get() = BooksLoading.INSTANCE

    fun Success(books: List<Book>): BooksResult = BooksSuccess(books)

    fun Error(message: String): BooksResult = ErrorResult(message)
}

/** [BookDetailState] under the names the detail loader uses. */
object UiState {
    val Loading: BookDetailState get() = BookDetailLoading.INSTANCE

    fun ErrorState(message: String): BookDetailState = app.book.detail.ErrorState(message)

    fun SuccessState(book: Book, similar: List<Book>, userRating: Int?): BookDetailState =
        app.book.detail.SuccessState(book, similar, userRating)
}
