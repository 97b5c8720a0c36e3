/*
 * Maps each fixed post-screen element to the text or icon it shows. Screens then pick an entry and
 * call Render instead of repeating strings, icons, sizes and tints. Render takes no scope
 * receiver, so it can be called from any composable. The emitted Text or Icon is laid out by
 * whatever parent the caller provides. Styling differs per entry: three icons are fixed at 18.dp,
 * the two delete entries use one hard-coded color, and MoreOptionsIcon takes its tint from the
 * theme.
 */
package app.feed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ActionIcons
import app.ui.compose.FeedIcons
import app.ui.compose.MediaIcons

/** Fixed content pieces (titles, labels and icons) used by the post screens. */
public enum class PostActions {
    NewPostTitle,
    CloseIcon,
    WhatsNewHint,
    RemoveIcon,
    RemoveLabel,
    RemoveAction,
    DeleteButton,
    DeleteIcon,
    CommentPlaceholder,
    EditPostTitle,
    WhatsNewLabel,
    CreatePostButton,
    DeletePostQuestion,
    UndoneWarning,
    MoreOptionsIcon,
    EditButton,
    ToolbarIcon;

    @Composable
    public fun Render() {
        // The when has no else branch, so adding an entry fails to compile until it gets a branch
        // here.
        when (this) {
            PostActions.NewPostTitle -> Text("Новый пост")
            PostActions.CloseIcon -> Icon(ActionIcons.Close, contentDescription = null)
            // WhatsNewLabel shows the same text without a color argument, so it inherits the
            // surrounding content color, while this hint is fixed to Color.DarkGray.
            PostActions.WhatsNewHint -> Text("Что нового?", color = Color.DarkGray)
            PostActions.RemoveIcon -> Icon(ActionIcons.Close, contentDescription = "Remove")
            PostActions.RemoveLabel -> Icon(ActionIcons.Close, contentDescription = "Remove")
            PostActions.RemoveAction -> Icon(ActionIcons.Close, contentDescription = "Remove")
            // DeleteIcon repeats this exact color literal, so the two delete entries only match
            // while both literals are kept equal.
            PostActions.DeleteButton -> Text("Удалить", color = Color(0xFFEF4444))
            PostActions.DeleteIcon -> Icon(
                FeedIcons.JsDelete,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color(0xFFEF4444),
            )
            PostActions.CommentPlaceholder -> Text("Написать комментарий...")
            PostActions.EditPostTitle -> Text("Редактировать пост")
            PostActions.WhatsNewLabel -> Text("Что нового?")
            // This entry is an icon with no visible label, and its contentDescription is the only
            // text that accessibility services get for it.
            PostActions.CreatePostButton -> Icon(FeedIcons.JsAdd, contentDescription = "Создать пост")
            PostActions.DeletePostQuestion -> Text("Удалить пост?")
            PostActions.UndoneWarning -> Text("Это действие нельзя отменить.")
            // The tint is onSurface at 0.6 alpha and is read from MaterialTheme during
            // composition, so it follows whichever color scheme the enclosing theme supplies.
            PostActions.MoreOptionsIcon -> Icon(
                Icons.Filled.MoreVert,
                contentDescription = "More options",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
            PostActions.EditButton -> Text("Редактировать")
            // Unlike MoreOptionsIcon, this entry uses MediaIcons.MoreVert, with no
            // contentDescription and no tint, so it draws in the default content color.
            PostActions.ToolbarIcon -> Icon(MediaIcons.MoreVert, contentDescription = null, modifier = Modifier.size(18.dp))
        }
    }
}
