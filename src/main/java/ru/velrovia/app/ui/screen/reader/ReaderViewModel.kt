package ru.velrovia.app.ui.screen.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.reader.LoadBookDetailsAction
import app.reader.LoadMangaPagesAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.reader.ReaderState
import app.remote.BooksRepository

class ReaderViewModel(
    internal val readerRepository: BooksRepository
) : ViewModel() {

    private val _readerState = MutableStateFlow(
        ReaderState(emptyList(), 0, false, null, emptyList(), 0, false, false, 1.0f)
    )
    val readerState = _readerState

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

    /** Loads the book's chapters and opens chapterId, or the first chapter when it is null or absent. */
    fun loadBook(bookId: String, chapterId: String?) {
        viewModelScope.launch {
            LoadBookDetailsAction(this@ReaderViewModel, bookId, chapterId)()
        }
    }

    /** Loads the page images of a manga chapter, extracted from its archive, into mangaPages. */
    fun loadMangaPages(chapterId: String) {
        viewModelScope.launch {
            LoadMangaPagesAction(this@ReaderViewModel, chapterId)()
        }
    }

    /** Shows or hides the reader settings. */
    fun toggleSettings() {
        _readerState.value = _readerState.value.copy(showSettings = !_readerState.value.showSettings)
    }

    /** The manga page in view, as the page list scrolls. */
    fun setPage(index: Int) {
        _readerState.value = _readerState.value.copy(currentPageIndex = index)
    }
}
