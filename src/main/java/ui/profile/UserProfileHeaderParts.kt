/*
 * Holds small composables used inside the profile header: the avatar's fallback initial and the
 * contents of the chat and friendship buttons. Each one reads the state it is given from inside
 * its own body, so a change recomposes only that piece rather than the whole header.
 */
package ui.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.SlotContentLambda
import ru.velrovia.app.data.model.User

/** The avatar circle's content when the user has no picture: the first letter of the name. */
@Composable
internal fun AvatarInitials(user: User) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Falls back to username when name is null. take(1) gives an empty string for an empty
        // name, which leaves the circle blank; for example, "anna" becomes "A".
        Text((user.name ?: user.username).take(1).uppercase(), color = Color.White, style = MaterialTheme.typography.headlineMedium)
    }
}

/** "Написать сообщение", a spinner while the conversation opens (SlotContentLambda's last variant). */
@Composable
internal fun RowScope.ChatButtonContent(isOpeningChat: MutableState<Boolean>) {
    // Calls SlotContentLambda's compiled form directly, passing this RowScope, the current
    // composer and 0 as the changed flags.
    SlotContentLambda(isOpeningChat, 3)(this, currentComposer, 0)
}

/** The friendship button's label for the current state. */
@Composable
internal fun FriendshipButtonContent(friendshipState: State<FriendshipState>) {
    // The when covers each FriendshipState subtype. Error is matched by type because it is a
    // class, while the others are objects.
    when (friendshipState.value) {
        is FriendshipState.Loading -> CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
        is FriendshipState.Friends -> Text("В друзьях")
        is FriendshipState.OutgoingRequest -> Text("Заявка отправлена")
        is FriendshipState.IncomingRequest -> Text("Принять заявку")
        is FriendshipState.Error -> Text("Ошибка, повторить")
        is FriendshipState.None -> Text("Добавить в друзья")
    }
}
