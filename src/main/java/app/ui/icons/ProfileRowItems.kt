/*
 * Two composables draw the items of a profile's horizontal rows. BookCover shows a cropped cover
 * over a short title, and FriendAvatar shows a round avatar or initial over a name. Each item
 * calls its onClick when tapped anywhere.
 */
package app.ui.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.Friend

/** A book in a profile's horizontal rows (recommendations, shelves): its cover and title. */
@Composable
fun BookCover(book: Book, onClick: () -> Unit) {
    // The fixed 100dp width matches the cover, so the title wraps beneath it rather than widening
    // the item.
    Column(Modifier.width(100.dp).clickable(onClick = onClick)) {
        // The faint 5% white box stays visible as a placeholder when there is no cover or the
        // image is still loading.
        Box(Modifier.size(100.dp, 150.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.05f))) {
            if (book.coverUrl != null) {
                // Crop fills the 100×150 (2:3) box and trims whatever overflows, so covers of
                // other ratios keep their frame.
                AsyncImage(book.coverUrl, book.title, Modifier.size(100.dp, 150.dp), contentScale = ContentScale.Crop)
            }
        }
        Spacer(Modifier.height(4.dp))
        // The title takes at most two lines and ends in an ellipsis when longer.
        Text(book.title, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** A friend in the profile's friends row: the avatar (or the first letter) over the name. */
@Composable
fun FriendAvatar(friend: Friend, onClick: () -> Unit) {
    // The 72dp column is wider than the 56dp avatar, giving the centred name more room.
    Column(Modifier.width(72.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The purple circle shows behind the initial and while an avatar loads.
        Box(Modifier.size(56.dp).clip(CircleShape).background(Color(0xFF8B5CF6)), contentAlignment = Alignment.Center) {
            if (friend.avatar != null) {
                // The content description is null because the name below already labels the image.
                AsyncImage(friend.avatar, null, Modifier.size(56.dp), contentScale = ContentScale.Crop)
            } else {
                // The name falls back to the username. An empty one gives an empty take(1),
                // leaving a bare circle.
                Text((friend.name ?: friend.username).take(1).uppercase(), color = Color.White)
            }
        }
        Spacer(Modifier.height(4.dp))
        // The label uses the same name fallback, limited to one centred line.
        Text(friend.name ?: friend.username, style = MaterialTheme.typography.bodySmall, maxLines = 1,
            overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
    }
}
