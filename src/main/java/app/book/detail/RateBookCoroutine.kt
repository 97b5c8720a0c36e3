/*
 * Sends the rating through the repository and reloads the book by slug only on success; failures
 * are ignored.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BookDetailViewModel

suspend fun rateBookCoroutine(
    viewModel: BookDetailViewModel,
    bookSlug: String,
    rating: Int
) {
    val result = viewModel.repository.rateBook(bookSlug, rating)
    result.onSuccess {
        viewModel.loadBook(bookSlug)
    }
}
