/*
 * Acts on a finished chat-start result by calling the matching callback and then resetting
 * conversation state to idle. Loading and idle values match neither cast, so nothing happens for
 * them.
 */
package app.users.state

import androidx.compose.runtime.State
import ru.velrovia.app.ui.screen.users.UsersViewModel

fun ChatStartCollector(
    onSuccess: (String) -> Unit,
    viewModel: UsersViewModel,
    onError: () -> Unit,
    resultState: State<ChatStartState>
) {
    (resultState.value as? ChatStartSuccess)?.let { success ->
        onSuccess(success.conversationId)
        // The reset stops the same success from calling onSuccess again the next time this runs.
        viewModel.conversationsState.value = ConversationsListState.Idle
    } ?: (resultState.value as? ChatStartError)?.let {
        onError()
        viewModel.conversationsState.value = ConversationsListState.Idle
    }
}
