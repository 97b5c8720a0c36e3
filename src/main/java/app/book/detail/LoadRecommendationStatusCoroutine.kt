/*
 * Stops early when userId is empty; otherwise it runs LoadRecommendationStatus on Dispatchers.IO
 * and suspends until that load finishes.
 */
package app.book.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class LoadRecommendationStatusCoroutine(
    private val userId: String,
    private val bookId: String,
    private val viewModel: BookDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returning here means no repository call is made and the view model's state stays as it
        // was.
        if (userId.isEmpty()) {
            println("Error: userId is empty")
            return
        }
        withContext(Dispatchers.IO, LoadRecommendationStatus(viewModel, bookId))
    }
}
