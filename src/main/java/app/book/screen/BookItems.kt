package app.book.screen

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.book.detail.BookHeaderContent
import ru.velrovia.app.data.model.Book

/** A book in the books grid: its card (cover with type badge, title, author, rating), clickable. */
@Composable
fun BookItemPlain(book: Book, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(onClick = onClick, modifier = modifier) {
        BookHeaderContent(book, 2)()
    }
}

/** A book in a list of books, drawn as in the grid. */
@Composable
fun BookItem(book: Book, onClick: () -> Unit, modifier: Modifier = Modifier) = BookItemPlain(book, onClick, modifier)
