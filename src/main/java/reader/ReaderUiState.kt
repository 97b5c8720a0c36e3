package reader

import app.reader.ReaderClickHandler
import app.reader.ReaderState
import ru.velrovia.app.data.model.Chapter

/** The reader state under the name the chapter row uses. */
typealias ReaderUiState = ReaderState

/** The chapter click handler under the name the chapter row uses. */
typealias ReaderActionLambda = ReaderClickHandler

val ReaderState.currentIndex: Int get() = currentChapterIndex

val ReaderState.items: List<Chapter> get() = chapters
