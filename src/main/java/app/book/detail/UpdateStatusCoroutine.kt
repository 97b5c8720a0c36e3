/*
 * Sends a new status for the book to the repository; on success the status string is written to
 * mutableBook, and failures are only printed.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BookDetailViewModel

suspend fun updateStatusCoroutine(
    viewModel: BookDetailViewModel,
    bookSlug: String,
    status: String
) {
    val result = viewModel.repository.updateBookStatus(bookSlug, status)
    result.onSuccess {
        viewModel.mutableBook.value = status
    }
    result.onFailure { exception ->
        println("Error updating book status: ${exception.message}")
    }
}
