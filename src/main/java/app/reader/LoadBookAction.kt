/*
 * Launches book loading in the view model's coroutine scope, so invoke returns once the job
 * starts, not when loading finishes.
 */
package app.reader

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.reader.ReaderViewModel

class LoadBookAction(
    val viewModel: ReaderViewModel,
    val bookId: String,
    val chapterId: String?,
) {

    suspend operator fun invoke() {

        viewModel.viewModelScope.launch {
            LoadBookDetailsAction(viewModel, bookId, chapterId).invoke()
        }
    }
}
