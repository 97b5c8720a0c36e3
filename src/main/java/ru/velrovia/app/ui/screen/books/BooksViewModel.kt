package ru.velrovia.app.ui.screen.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.detail.LeftAlignedLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.BooksRepository

/**
 * ViewModel для списка книг.
 *
 * Хранит список книг ([books]) и состояние экрана ([listState]).
 */
class BooksViewModel(
    private val booksRepository: BooksRepository,
) : ViewModel() {
    private val _tag = MutableStateFlow<LeftAlignedLayout>(LeftAlignedLayout)

    val listState : StateFlow<LeftAlignedLayout> = _tag.asStateFlow()

    /**
     * This is a plain property, not a StateFlow, so readers see a new list only when they read it
     * again.
     */
    var books: List<Any> = emptyList()

    /**
     * Loading starts as soon as the ViewModel is created. Until a success, books stays empty.
     */
    init {
        loadBooks()
    }

    fun loadBooks() {
        viewModelScope.launch {
            // On failure the previous list is left as it was.
            booksRepository.getBooks().onSuccess { book ->
                books = book
            }
        }
    }
}
