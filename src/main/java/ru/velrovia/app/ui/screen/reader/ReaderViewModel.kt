package ru.velrovia.app.ui.screen.reader

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.reader2.ReaderState
import app.remote.BooksRepository

class ReaderViewModel(
    private val repository: BooksRepository
) : ViewModel() {

    private val _readerState = MutableStateFlow(
        ReaderState(emptyList(), 0, false, null, emptyList(), 0, false, false, 1.0f)
    )
    val readerState = _readerState.asStateFlow()

    /**
     * Moves one chapter forward and restarts at page 0. At the last chapter, or with no chapters,
     * it does nothing.
     */
    fun nextPage() {
        val currentState = _readerState.value
        if (currentState.currentChapterIndex < currentState.chapters.size - 1) {
            _readerState.value = currentState.copy(
                currentChapterIndex = currentState.currentChapterIndex + 1,
                mangaPages = emptyList(), // Очищаем для подгрузки нового
                currentPageIndex = 0
            )
        }
    }

    /**
     * Moves one chapter back and restarts at page 0; at chapter 0 it does nothing.
     */
    fun previousPage() {
        val currentState = _readerState.value
        if (currentState.currentChapterIndex > 0) {
            _readerState.value = currentState.copy(
                currentChapterIndex = currentState.currentChapterIndex - 1,
                mangaPages = emptyList(),
                currentPageIndex = 0
            )
        }
    }
}
