/*
 * Suspend wrapper that delegates straight to viewModel.loadBooks, adding no error handling.
 */
package app.book.detail

import ru.velrovia.app.ui.screen.books.BooksViewModel

suspend fun refreshBooksCoroutine(viewModel: BooksViewModel) {
    viewModel.loadBooks()
}
