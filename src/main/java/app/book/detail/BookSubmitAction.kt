/*
 * Handles a book form submit as a plain function value: it checks the title, snapshots the fields
 * that apply to the book kind, starts submitBook in the view model's scope and then resets the
 * form.
 */
package app.book.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

class BookSubmitAction(
    private val viewModel: BookDetailViewModel,
    private val bookId: String,
    private val isDigital: Boolean,
    private val onLoadingChange: (Boolean) -> Unit,
    private val titleState: MutableState<String>,
    private val authorState: MutableState<String>,
    private val yearState: MutableState<String>,
    private val notesState: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        // A blank title returns early, leaving the fields and the loading state untouched.
        if (titleState.value.isBlank()) return
        val title = titleState.value
        // Authors go only with non-digital books, years and notes only with digital ones; blank
        // values become null.
        val authorStr = authorState.value.takeIf { !isDigital && it.isNotBlank() }
        val yearStr = yearState.value.takeIf { isDigital && it.isNotBlank() }
        val notesStr = notesState.value.takeIf { isDigital && it.isNotBlank() }
        viewModel.viewModelScope.launch {
            submitBook(title, authorStr, yearStr, notesStr, viewModel, bookId)
        }
        onLoadingChange(false)
        titleState.value = ""
        authorState.value = ""
        yearState.value = ""
        notesState.value = ""
    }
}
