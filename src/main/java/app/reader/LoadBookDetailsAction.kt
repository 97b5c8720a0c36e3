/*
 * Loads a book through the repository and writes the result into the reader state: first the
 * loading flag, then either the chapters with a starting index or the error message.
 */
package app.reader

import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.Chapter
import ru.velrovia.app.ui.screen.reader.ReaderViewModel

class LoadBookDetailsAction(
    val viewModel: ReaderViewModel,
    val bookId: String,
    val chapterId: String?,
) {

    suspend operator fun invoke() {
        val loadingState = viewModel.readerState
        // Every update copies the current ReaderState, so fields it does not name keep their
        // values.
        loadingState.value = (loadingState.value as ReaderState).copy(isLoading = true)
        val result = viewModel.readerRepository.getBook(bookId)
        result.exceptionOrNull().let { err ->
            val stateHolder = viewModel.readerState
            // stateHolder.value is read again after getBook suspends, so edits made to other
            // fields in the meantime are kept.
            val newState = if (err == null) {
                val book: Book = result.getOrThrow()
                // Null chapters become an empty list, so the index falls to 0; if chapterId
                // matches the chapter at position 2, the index is 2.
                val chapters = book.chapters ?: emptyList<Chapter>()
                // Start at the requested chapter, or at the first one if it is not found
                val index = chapterId?.let { cid ->
                    chapters.indexOfFirst { it.id == cid }.takeIf { it >= 0 }
                } ?: 0
                (stateHolder.value as ReaderState).copy(
                    chapters = chapters,
                    currentChapterIndex = index,
                    isLoading = false,
                )
            } else {
                (stateHolder.value as ReaderState).copy(
                    isLoading = false,
                    error = err.message,
                )
            }
            stateHolder.value = newState
        }
    }
}
