/*
 * Renders the books tab from two view-model flows: listState picks the body, and searchQuery feeds
 * the search field, whose edits go back through searchBooks. The body depends on the state: a grid
 * for a non-empty BooksSuccess, the empty-state content for an empty one, an error column for
 * ErrorResult, and a spinner for anything else. Retry runs refreshBooksCoroutine in a scope owned
 * by this composition. EmptyState is a separate, centered, faded icon that callers can size
 * through its modifier.
 */
package ru.velrovia.app.ui.screen.books

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.book.detail.BooksSingletons
import app.book.detail.BookSlugCallback
import app.book.detail.BooksSuccess
import app.book.detail.ErrorResult
import app.book.detail.ScreenContentLambda
import app.book.detail.refreshBooksCoroutine
import app.book.screen.BookItemPlain
import kotlinx.coroutines.launch
import ru.velrovia.app.data.model.Book

/**
 * The Книги tab: the search field over the grid of books, a spinner while they load, the error with
 * "Повторить", or the empty state when nothing matches. A click on a book gives its slug to [onBookClick].
 */
@Composable
fun BooksScreen(onBookClick: (String) -> Unit, viewModel: BooksViewModel = hiltViewModel()) {
    // Delegated reads recompose the screen whenever listState emits, and searchQuery below works
    // the same way.
    val state by viewModel.listState.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    // This scope is tied to this composition, so a retry coroutine still running when the screen
    // leaves is cancelled with it.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize()) {
        // The field is controlled: it shows only what searchQuery holds, so typed text appears
        // once searchBooks has published it back.
        OutlinedTextField(
            value = query,
            onValueChange = viewModel::searchBooks,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { BooksSingletons.SearchPrompt(currentComposer, 0) },
            leadingIcon = { BooksSingletons.DefaultIcon(currentComposer, 0) },
            singleLine = true,
        )
        // The state is copied to a local because a delegated property can't be smart-cast, and the
        // branches below rely on that cast.
        when (val current = state) {
            is BooksSuccess ->
                if (current.books.isEmpty()) ScreenContentLambda.EMPTY_STATE(currentComposer, 0)
                else LazyVerticalGrid(
                    columns = GridCells.Adaptive(120.dp),
                    contentPadding = PaddingValues(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Adaptive(120.dp) fits as many columns as leave each at least 120dp, counting
                    // the 12dp gaps. On a 400dp screen the 16dp padding on each side leaves 368dp,
                    // and (368 + 12) / (120 + 12) gives 2 columns.
                    items(current.books.size) { index ->
                        val book = current.books[index] as Book
                        // Each cell builds its own click callback around this book and
                        // onBookClick.
                        BookItemPlain(book, BookSlugCallback(onBookClick, book, 1))
                    }
                }
            is ErrorResult -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(current.message, color = MaterialTheme.colorScheme.error)
                // Each press launches a new coroutine, so a press while a refresh is running
                // starts another one alongside it.
                Button(onClick = { scope.launch { refreshBooksCoroutine(viewModel) } }) {
                    // The label gets the button's row scope as its receiver.
                    BooksSingletons.RetryAgain(this, currentComposer, 0)
                }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

/** What a list shows when it has nothing to show: its icon in the middle. */
@Composable
fun EmptyState(icon: ImageVector, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The icon is 64dp, tinted with onSurface at 40% alpha, and has no content description.
        Icon(icon, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f))
    }
}
