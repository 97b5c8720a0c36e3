package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.users.UsersViewModel

/**
 * A row of the users list (ItemsContentLambda's last type): the name opens the profile, the button
 * runs the action. The users screen's full row is the last kind of app/ui/grid/ScreenContent.kt.
 */
@Composable
fun UserItem(user: User, onClick: () -> Unit, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f).clickable(onClick = onClick)) {
            Text(user.name ?: user.username)
            Text("@" + user.username)
        }
        IconButton(onClick = onAction) { Icon(Icons.AutoMirrored.Filled.Message, null) }
    }
}

/** The users list's row action: starts (or opens) the chat with the user. */
class UserAction(private val viewModel: UsersViewModel, private val user: User) : () -> Unit {
    override fun invoke() = viewModel.startChat(user.id)
}
