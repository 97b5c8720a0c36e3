/*
 * Click action that rates a book by its slug, turning the zero-based index into a one-based score,
 * so index 0 sends 1 and index 4 sends 5.
 */
package app.book.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class OpenRecommendationAction(
    private val viewModel: BookDetailViewModel,
    private val book: Book,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        viewModel.rateBook(book.slug, index + 1)
    }
}
