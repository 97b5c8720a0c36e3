/*
 * Looks up the current chapter and, only if it has an archive URL, launches page extraction for it
 * in the view model scope.
 */
package app.reader

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.reader.ReaderViewModel

class LoadChapterPagesAction(
    val viewModel: ReaderViewModel,
    val state: State<*>,
) {

    suspend operator fun invoke() {
        val value = state.value as ReaderState
        // getOrNull turns an empty list or an out-of-range index into null, so nothing is
        // launched.
        val chapter = value.chapters.getOrNull(value.currentChapterIndex)
        // Pages can only be extracted for chapters that have an archive
        if (chapter?.archiveUrl != null) {
            val id = chapter.id
            viewModel.viewModelScope.launch {
                LoadMangaPagesAction(viewModel, id).invoke()
            }
        }
    }
}
