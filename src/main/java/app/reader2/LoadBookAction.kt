package app.reader2

import lifecycle.ViewModelScopes
import ru.velrovia.app.ui.screen.reader.ReaderViewModel
import tasks.ComposeFactory

class LoadBookAction(
    val viewModel: ReaderViewModel,
    val bookId: String,
    val chapterId: String?,
) {

    suspend operator fun invoke() {

        // Launches in the view model's scope and returns without waiting for the book to load.
        ComposeFactory.launch(ViewModelScopes.scopeOf(viewModel)) {
            LoadBookDetailsAction(viewModel, bookId, chapterId).invoke()
        }
    }
}
