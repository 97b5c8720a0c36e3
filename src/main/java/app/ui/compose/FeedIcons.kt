/*
 * Groups material icon vectors into small holder objects so callers reach them under their own
 * names. Each property only points at an existing Icons vector and builds nothing itself.
 */
package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote

/** The material icons the feed's pieces (app/feed/PostActions.kt, AttachmentButtons.kt) use under these names. */
object ActionIcons {
    /**
     * The auto-mirrored Send icon flips horizontally in right-to-left layouts, unlike the Filled
     * icons below.
     */
    val Send = Icons.AutoMirrored.Filled.Send
    val Close = Icons.Filled.Close
}

object FeedIcons {
    val JsDelete = Icons.Filled.Delete
    val JsAdd = Icons.Filled.Add
}

object MediaIcons {
    val Image = Icons.Filled.Image
    val MoreVert = Icons.Filled.MoreVert
}

object AudioIcons {
    /**
     * Notes points at the filled MusicNote vector.
     */
    val Notes = Icons.Filled.MusicNote
}
