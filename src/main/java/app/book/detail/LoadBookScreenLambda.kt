/*
 * Runs the book-screen load by handing its six captured values, in the same order, to
 * LoadBookScreenIoBlock. withContext suspends the caller until that block returns and then resumes
 * on the caller's dispatcher.
 */
package app.book.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

internal class LoadBookScreenLambda(
    private val bookId: String,
    private val bookSlug: String,
    private val status: String,
    private val text: String,
    private val viewModel: BookDetailViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        // The work itself runs on the IO dispatcher
        withContext(Dispatchers.IO) {
            LoadBookScreenIoBlock(bookId, bookSlug, status, text, viewModel, userId)()
        }
    }
}
