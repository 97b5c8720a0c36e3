package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.grid.ScreenContent
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.users.UsersViewModel

/**
 * A row of the users list (ItemsContentLambda's last type), the last kind of ScreenContent: the
 * avatar, name and @username open the profile, the trailing button runs the action.
 */
@Composable
fun UserItem(user: User, onClick: () -> Unit, onAction: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (ScreenContent(onClick, onAction, user, 6) as (Composer, Int) -> Any?)(currentComposer, 0)
}

/** The users list's row action: starts (or opens) the chat with the user. */
class UserAction(private val viewModel: UsersViewModel, private val user: User) : () -> Unit {
    override fun invoke() = viewModel.startChat(user.id)
}
