/*
 * Binds a conversation id into a no-argument callback that opens that conversation through the
 * chat view model.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.chat.ChatViewModel

fun openConversationLambda(viewModel: ChatViewModel, conversationId: String): () -> Unit {
    return {
        viewModel.openConversation(conversationId)
    }
}
