/*
 * Deletes one message through the view model's repository. On success it calls openConversation
 * for the same conversation; on failure it prints the error to standard output.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatViewModel

suspend fun DeleteMessageAction(viewModel: ChatViewModel, conversationId: String, messageId: String) {
    viewModel.conversationsRepository.deleteMessage(
        conversationId = conversationId,
        messageId = messageId,
    ).onSuccess {
        viewModel.openConversation(conversationId)
    }.onFailure { error ->
        println("Failed to delete message: ${error.message}")
    }
}
