/*
 * An immutable snapshot of the reader screen; the actions change it only through copy, so fields
 * they do not name carry over.
 */
package app.reader

import ru.velrovia.app.data.model.Chapter

data class ReaderState(
    val chapters: List<Chapter>,
    val currentChapterIndex: Int,
    val isLoading: Boolean,
    val error: String?,
    val mangaPages: List<String>,
    val currentPageIndex: Int,
    val isLoadingPages: Boolean,
    val showSettings: Boolean,
    val scale: Float,
)
