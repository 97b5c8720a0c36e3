/*
 * Captures the chapter fields and, when run as a suspend block, sends a create-chapter request
 * through the view model's repository. It reloads the book on success and prints the error on
 * failure.
 */
package app.book.detail

import kotlinx.coroutines.CoroutineScope
import ru.velrovia.app.data.model.CreateChapterRequest
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class CreateChapterLambda(
    private val userId: String,
    private val title: String,
    private val content: String,
    private val number: String,
    private val viewModel: BookDetailViewModel,
    private val bookId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = CreateChapterRequest(
            createdBy = userId,
            title = title,
            content = content,
            number = number
        )

        val result = viewModel.repository.createChapter(bookId, request)

        result.onSuccess {
            println("Chapter created successfully: $it")
            // The book is reloaded by bookId only after the repository reports success, so a
            // failed create leaves the loaded data untouched here.
            viewModel.loadBook(bookId)
        }.onFailure {
            println("Error creating chapter: ${it.message}")
        }
    }
}
