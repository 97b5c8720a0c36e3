/*
 * Starts the reading-status load in viewModelScope so the caller does not suspend. The work is
 * cancelled together with that scope.
 */
package app.book.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

internal class StartReadingStatusLambda(
    private val viewModel: BookDetailViewModel,
    private val book: Book,
    private val userId: String
) {
    operator fun invoke() {
        // The id is read before launching, so the coroutine uses the book's id at call time.
        val bookId = book.id
        viewModel.viewModelScope.launch {
            LoadReadingStatusLambda(userId, bookId, viewModel)()
        }
    }
}
