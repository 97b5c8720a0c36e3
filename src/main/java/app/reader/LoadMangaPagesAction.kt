/*
 * Fetches one chapter's image list and stores it as the manga pages, setting the page-loading flag
 * before the call and clearing it after.
 */
package app.reader

import ru.velrovia.app.data.api.MangaExtractResponse
import ru.velrovia.app.ui.screen.reader.ReaderViewModel

class LoadMangaPagesAction(
    val viewModel: ReaderViewModel,
    val chapterId: String,
) {

    suspend operator fun invoke() {
        val loadingState = viewModel.readerState
        loadingState.value = (loadingState.value as ReaderState).copy(isLoadingPages = true)
        val result = viewModel.readerRepository.extractMangaPages(chapterId)
        // On success the pages are replaced and reading restarts at page 0; on failure the list is
        // emptied, the index reset, and no error field is written.
        if (result.exceptionOrNull() == null) {
            val response: MangaExtractResponse = result.getOrThrow()
            val stateHolder = viewModel.readerState
            stateHolder.value =
                (stateHolder.value as ReaderState).copy(
                    mangaPages = response.images,
                    currentPageIndex = 0,
                    isLoadingPages = false,
                )
        } else {
            val stateHolder = viewModel.readerState
            stateHolder.value =
                (stateHolder.value as ReaderState).copy(
                    mangaPages = emptyList(),
                    currentPageIndex = 0,
                    isLoadingPages = false,
                )
        }
    }
}
