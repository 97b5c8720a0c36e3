/*
 * Loads the book list through the view model's repository, publishing Loading and then Success or
 * Error to its state, and stores fetched books in allFetchedBooks.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BooksViewModel

class LoadBooksAction(private val viewModel: BooksViewModel) {
    suspend operator fun invoke() {
        // Loading is set before the suspending fetch, so it stays visible for the whole call.
        viewModel._state.value = BooksUiState.Loading
        viewModel.booksRepository.fetchBooks(
            1, 100, null, null,
        ).onSuccess { response ->
            // Сохраняем полный список книг
            viewModel.allFetchedBooks = response.books
            viewModel._state.value = BooksUiState.Success(books = response.books)
        }.onFailure { error ->
            viewModel._state.value = BooksUiState.Error(error.message ?: "Ошибка загрузки")
        }
    }
}
