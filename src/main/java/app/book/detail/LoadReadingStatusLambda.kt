/*
 * Fetches one book's reading status for a user and stores it in viewModel.readingStatus on
 * success. Failures are only printed, so the previous status stays in place.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BookDetailViewModel

internal class LoadReadingStatusLambda(
    private val userId: String,
    private val bookId: String,
    private val viewModel: BookDetailViewModel
) {
    suspend operator fun invoke() {
        // With an empty user id the repository is never queried.
        if (userId.isEmpty()) {
            println("Error: userId is empty")
            return
        }
        val statusResult = viewModel.repository.getReadingStatus(bookId, userId)
        if (statusResult.isSuccess) {
            val status = statusResult.getOrThrow()
            viewModel.readingStatus.value = status
            println("Loaded reading status: $status")
        }
        // A Result is either success or failure, so only one of the two branches ever runs.
        val statusError = statusResult.exceptionOrNull()
        if (statusError != null) {
            println("Error loading reading status: ${statusError.message}")
        }
    }
}
