/*
 * Toggles the book's recommendation through the repository; on success it prints the returned flag
 * and stores it in mutableLoading, and on failure it only prints the message.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BookDetailViewModel

suspend fun toggleRecommendCoroutine(
    viewModel: BookDetailViewModel,
    bookSlug: String
) {
    val result = viewModel.repository.recommendBook(bookSlug)
    result.onSuccess { isRecommended ->
        println("Recommendation toggled: $isRecommended")
        viewModel.mutableLoading.value = isRecommended
    }
    result.onFailure { error ->
        println("Error recommending book: ${error.message}")
    }
}
