/*
 * Holds a book and click handler as a composable function object that draws the book in one of two
 * layouts.
 */
package app.book.detail

import androidx.compose.runtime.Composable
import ru.velrovia.app.data.model.Book

class BookComposableLambda(
    private val book: Book,
    private val onClick: () -> Unit,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only variant 0 gives BookCard; any other value, such as 1, gives BookListItem.
        if (variant == 0) {
            BookCard(book = book, onClick = onClick)
        } else {
            BookListItem(book = book, onClick = onClick)
        }
    }
}
