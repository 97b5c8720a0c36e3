/*
 * Wraps a conversation reload in a plain callback that launches it in the view model's own scope.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.chat.ChatsListViewModel

fun chatsListLoadLambda(viewModel: ChatsListViewModel): () -> Unit {
    return { viewModel.viewModelScope.launch { viewModel.loadConversations() } }
}
