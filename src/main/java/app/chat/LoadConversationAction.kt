/*
 * Fetches one conversation by id and stores it in mutableSelected; a failure is dropped and the
 * previous selection stays.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatViewModel

suspend fun LoadConversationAction(viewModel: ChatViewModel, conversationId: String) {
    viewModel.conversationsRepository.getConversationById(conversationId).onSuccess { found ->
        viewModel.mutableSelected.value = found
    }.onFailure {
        // ignore
    }
}
