package app.book.detail

import kotlinx.coroutines.CoroutineScope
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

/**
 * ЧТО это: Лямбда корутины, перезагружающая данные книги через viewModel
 */
class ReloadBookLambda(
    private val viewModel: BookDetailViewModel,
    private val bookId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until loadBook returns and reloads the same bookId on every run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadBook(bookId)
    }
}
