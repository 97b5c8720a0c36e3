/*
 * Sends a chat message through the repository, with optional media, video and music URLs and an
 * optional id of the message it replies to.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatViewModel

suspend fun SendMessageRequest(viewModel: ChatViewModel, conversationId: String, content: String, mediaUrl: String?, videoUrl: String?, musicUrl: String?, replyToId: String?) {
    // This flow writes mutableSendState: MessageSending, then MessageSent or ErrorState.
    viewModel.mutableSendState.value = MessageSending
    viewModel.conversationsRepository.sendMessage(
        conversationId = conversationId,
        content = content,
        mediaUrl = mediaUrl,
        videoUrl = videoUrl,
        musicUrl = musicUrl,
        replyTo = replyToId,
    ).onSuccess {
        viewModel.mutableSendState.value = MessageSent
        // Runs after MessageSent is set, calling openConversation for the conversation the message
        // was sent to.
        viewModel.openConversation(conversationId)
    }.onFailure {
        // A failure whose exception has no message still gets a readable fallback text.
        viewModel.mutableSendState.value = ErrorState(it.message ?: "Failed to send message")
    }
}
