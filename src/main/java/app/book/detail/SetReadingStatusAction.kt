/*
 * Click action that sets a book's reading status by id from a zero-based option index. After each
 * status update it sets shelfState to false.
 */
package app.book.detail

import androidx.compose.runtime.MutableState
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class SetReadingStatusAction(
    private val viewModel: BookDetailViewModel,
    private val book: Book,
    private val shelfState: MutableState<Boolean>,
    private val index: Int
) : () -> Unit {

    private fun updateReadingStatus() {
        // Index 0 maps to READING and 1 maps to READ; any other index, negatives included, maps to
        // WANT_TO_READ.
        when (index) {
            0 -> {
                viewModel.updateStatus(book.id, "READING")
                shelfState.value = false
            }
            1 -> {
                viewModel.updateStatus(book.id, "READ")
                shelfState.value = false
            }
            else -> {
                viewModel.updateStatus(book.id, "WANT_TO_READ")
                shelfState.value = false
            }
        }
    }

    override fun invoke() {
        updateReadingStatus()
    }
}
