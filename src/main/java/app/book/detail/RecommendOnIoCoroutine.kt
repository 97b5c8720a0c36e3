/*
 * Runs the recommendation toggle on the IO dispatcher, suspending the caller until it finishes,
 * with no return value.
 */
package app.book.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

suspend fun recommendOnIoCoroutine(viewModel: BookDetailViewModel, bookSlug: String) {
    withContext(Dispatchers.IO) {
        toggleRecommendCoroutine(viewModel, bookSlug)
    }
}
