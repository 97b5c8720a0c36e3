package app.book.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.velrovia.app.data.model.Book

/** The star before a book's rating. */
fun ratingIcon(): ImageVector = Icons.Filled.Star

/** The book type over the cover (its labels are lost: a blank text shows no badge). */
@Composable
fun BookTypeBadge(text: String, modifier: Modifier = Modifier) {
    if (text.isBlank()) return
    Surface(modifier, shape = RoundedCornerShape(6.dp), color = Color(0xFF8B5CF6)) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = Color.White, style = MaterialTheme.typography.labelSmall)
    }
}

/** A book in a row of books (the similar books on a book's page): its card, clickable. */
@Composable
fun BookCard(book: Book, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(onClick = onClick, modifier = modifier.width(140.dp)) {
        BookHeaderContent(book, 2)()
    }
}

/** A book as a list line: the cover, then title and author. */
@Composable
fun BookListItem(book: Book, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.clickable(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(48.dp, 72.dp)) { BookHeaderContent(book, 1)() }
        Column {
            Text(book.title, style = MaterialTheme.typography.titleSmall)
            book.author?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** A rounded, faintly filled card with its content padded. */
@Composable
fun RoundedCard(modifier: Modifier, radius: Dp, padding: Dp, content: @Composable () -> Unit) {
    Surface(modifier, shape = RoundedCornerShape(radius), color = Color.White.copy(alpha = 0.05f)) {
        Box(Modifier.padding(padding), contentAlignment = Alignment.Center) { content() }
    }
}
