/*
 * Fetches one book's recommendation status through the view model's repository and stores the
 * result in the view model's mutableLoading state on success; failures are only printed. Because
 * it is typed as a suspend function of CoroutineScope, it can be passed directly as a withContext
 * block.
 */
package app.book.detail

import kotlinx.coroutines.CoroutineScope
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class LoadRecommendationStatus(
    private val viewModel: BookDetailViewModel,
    private val bookId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getRecommendationStatus(bookId)
            .onSuccess {
                viewModel.mutableLoading.value = it
                println("Loaded recommendation status: $it")
            }
            .onFailure { e ->
                println("Error loading recommendation status: ${e.message}")
            }
    }
}
