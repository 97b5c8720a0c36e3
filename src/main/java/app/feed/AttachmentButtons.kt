/*
 * Each entry is one piece of attachment picker or dialog content, and it draws itself through two
 * composable member extensions. Render must be called with a RowScope receiver, such as a button's
 * content lambda, and emits the entry's icon and label side by side. RenderItem must be called
 * with a LazyItemScope receiver and emits only the fixed-height gap for Spacer. The two functions
 * split the entries: Spacer draws nothing in a row, and every other entry draws nothing as a list
 * item, so callers must pick the matching scope for each entry.
 */
package app.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ActionIcons
import app.ui.compose.AudioIcons
import app.ui.compose.MediaIcons

/** Content of the attachment picker and dialog buttons. */
public enum class AttachmentButtons {
    PhotoButton,
    VideoButton,
    AudioButton,
    Spacer,
    IconButton,
    CancelButton,
    DeleteButton,
    DismissButton;

    @Composable
    public fun RowScope.Render() {
        // Inside the extension a plain this would mean the RowScope receiver, so the qualified
        // this@AttachmentButtons is what selects the enum entry.
        when (this@AttachmentButtons) {
            // The three media entries share one layout: an 18.dp icon, a 4.dp gap, then the label,
            // placed left to right by the enclosing row. The icon's null contentDescription leaves
            // the text as the only described content.
            AttachmentButtons.PhotoButton -> {
                Icon(MediaIcons.Image, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text("Фото")
            }
            AttachmentButtons.VideoButton -> {
                Icon(Icons.Filled.Videocam, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text("Видео")
            }
            AttachmentButtons.AudioButton -> {
                Icon(AudioIcons.Notes, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(4.dp))
                Text("Аудио")
            }
            AttachmentButtons.Spacer -> {} // rendered by RenderItem
            // This entry has no label, and its icon has a null contentDescription.
            AttachmentButtons.IconButton -> Icon(ActionIcons.Send, contentDescription = null, modifier = Modifier.size(18.dp))
            AttachmentButtons.CancelButton -> Text("Отмена")
            AttachmentButtons.DeleteButton -> Text("Удалить")
            AttachmentButtons.DismissButton -> Text("Отмена")
        }
    }

    /** Lazy list item content. */
    @Composable
    public fun LazyItemScope.RenderItem() {
        // The else branch keeps this match exhaustive, so a new entry needs no change here unless
        // it should draw as a list item.
        when (this@AttachmentButtons) {
            // Only the height is set, so the gap has zero width and adds 80.dp of vertical space.
            AttachmentButtons.Spacer -> { Spacer(Modifier.height(80.dp)) }
            else -> {} // the other entries are button row content
        }
    }
}
