/*
 * Runs as a suspend block that reads the current user id and, only when it is non-empty, starts
 * loading the recommendation status.
 */
package app.book.detail

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

/**
 * ЧТО это: Лямбда корутины, которая при непустом идентификаторе пользователя
 * запускает LoadRecommendationStatusCoroutine в viewModelScope
 */
class RecommendLaunchLambda(
    private val viewModel: BookDetailViewModel,
    private val bookId: String,
    private val userIdState: State<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the block runs, so it sees the id held at that moment.
        val userId = userIdState.value
        if (userId.isNotEmpty()) {
            // Launching in viewModelScope ties the load to the view model's lifetime, and this
            // block returns without waiting for it.
            viewModel.viewModelScope.launch(block = LoadRecommendationStatusCoroutine(userId, bookId, viewModel))
        }
    }
}
