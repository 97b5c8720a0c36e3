/*
 * Loads a conversation's messages into mutableState. It sets Loading first, then MessagesSuccess
 * with the list, or MessagesError with the failure's message or a fallback text.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatState
import ru.velrovia.app.ui.screen.chat.ChatViewModel

suspend fun LoadMessagesAction(viewModel: ChatViewModel, conversationId: String) {
    // Set before the request so observers show Loading while it is in flight.
    viewModel.mutableState.value = ChatState.Loading
    viewModel.conversationsRepository.getMessages(conversationId).onSuccess { messages ->
        viewModel.mutableState.value = MessagesSuccess(messages)
    }.onFailure { error ->
        viewModel.mutableState.value = MessagesError(error.message ?: "Failed to load messages")
    }
}
