package ru.velrovia.app.ui.screen.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.detail.BooksResult
import app.book.detail.BooksUiState
import app.book.detail.BooksSuccess
import app.book.detail.BooksLoading
import app.book.detail.LoadBooksAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.BooksRepository
import ru.velrovia.app.data.model.Book

/**
 * ViewModel для списка книг.
 *
 * Хранит список книг ([allFetchedBooks]) и состояние экрана ([listState]).
 */
class BooksViewModel(
    internal val booksRepository: BooksRepository,
) : ViewModel() {
    internal val _state = MutableStateFlow<BooksResult>(BooksLoading.INSTANCE)

    val listState : StateFlow<BooksResult> = _state.asStateFlow()

    /**
     * This is a plain property, not a StateFlow, so readers see a new list only when they read it
     * again.
     */
    var allFetchedBooks: List<Book> = emptyList()

    private val _searchQuery = MutableStateFlow("")

    /** The text of the search field. */
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created. Until a success, books stays empty.
     */
    init {
        loadBooks()
    }

    fun loadBooks() {
        viewModelScope.launch {
            // On failure the previous list is left as it was.
            LoadBooksAction(this@BooksViewModel)()
            // A search typed before the list arrived applies to it.
            if (_searchQuery.value.isNotBlank()) searchBooks(_searchQuery.value)
        }
    }

    /**
     * Filters the fetched books on the device by title or author, ignoring case; a blank query shows
     * them all. While the list is loading or failed, only the query is kept.
     */
    fun searchBooks(query: String) {
        _searchQuery.value = query
        if (_state.value !is BooksSuccess) return
        val text = query.trim()
        _state.value = BooksUiState.Success(
            if (text.isEmpty()) allFetchedBooks
            else allFetchedBooks.filter {
                it.title.contains(text, ignoreCase = true) || it.author?.contains(text, ignoreCase = true) == true
            }
        )
    }
}
