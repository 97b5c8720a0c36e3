/*
 * Publishes the view model's state for one book, setting Loading before any repository call. If
 * the book fetch fails, it publishes an error and stops. Otherwise it fetches recommendations (an
 * empty list on failure) and the rating (null on failure), then publishes both with the book.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BookDetailViewModel

internal class LoadBookDetailsLambda(
    private val viewModel: BookDetailViewModel,
    private val bookSlug: String
) {
    suspend operator fun invoke() {
        viewModel.mutableState.value = UiState.Loading
        val bookResult = viewModel.repository.fetchBook(bookSlug)
        val reviewError = bookResult.exceptionOrNull()
        if (reviewError != null) {
            viewModel.mutableState.value = UiState.ErrorState(reviewError.message ?: "Неизвестная ошибка")
            return
        }
        // This cannot throw, because a failed result already returned above.
        val book = bookResult.getOrThrow()
        val reviewsResult = viewModel.repository.getRecommendations(book.id)
        val reviews = reviewsResult.getOrElse { emptyList() } // Use getOrElse for default on failure
        val ratingResult = viewModel.repository.getBookRating(book.slug)
        val userRating = ratingResult.getOrNull()
        viewModel.mutableState.value = UiState.SuccessState(book, reviews, userRating)
    }
}
