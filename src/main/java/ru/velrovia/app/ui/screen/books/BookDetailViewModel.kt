package ru.velrovia.app.ui.screen.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.detail.TopAlignedLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.BooksRepository

/**
 * ViewModel для детального экрана книги.
 *
 * Хранит:
 *  - загруженную книгу (`book`);
 *  - флаг загрузки (`loading`);
 *
 * Методы:
 *  - [loadBook]      — загружает книгу по [id];
 *  - [updateStatus]  — обновляет статус книги.
 */
class BookDetailViewModel(
    private val repository: BooksRepository
) : ViewModel() {

    private val _book    = MutableStateFlow<TopAlignedLayout>(TopAlignedLayout)
    private val _mutableModel  = MutableStateFlow<Any?>(null)
    private val _mutableStatus = MutableStateFlow<Boolean>(false)
    /**
     * book is backed by _mutableModel, not _book, and stays null until getBook or updateStatus
     * succeeds.
     */
    val book    : StateFlow<Any?> = _mutableModel.asStateFlow()
    val loading : StateFlow<Boolean>  = _mutableStatus.asStateFlow()

    val state: StateFlow<TopAlignedLayout> = _book.asStateFlow()

    fun loadBook(id: String) {
        viewModelScope.launch {
            // loading is true for the whole request and goes back to false after both a success
            // and a failure Result.
            _mutableStatus.value = true
            repository.getBook(id).onSuccess {
                _mutableModel.value = it
            }
            _mutableStatus.value = false
        }
    }

    fun updateStatus(bookId: String, status: String) {
        viewModelScope.launch {
            // A successful update replaces the shown book. On failure the current value is kept.
            repository.updateStatus(bookId, status).onSuccess { updated ->
                _mutableModel.value = updated
            }
        }
    }
}
