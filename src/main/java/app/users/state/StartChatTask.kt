/*
 * Asks the conversations repository to open a chat with the given user. It sets conversation state
 * to loading first, then to a success that holds the new conversation id or to an error.
 */
package app.users.state

import ru.velrovia.app.ui.screen.users.UsersViewModel

suspend fun StartChatTask(viewModel: UsersViewModel, userId: String) {
    viewModel.conversationsState.value = ConversationsLoading
    viewModel.conversationsRepository.startConversation(userId).fold(
        onSuccess = { conversation ->
            viewModel.conversationsState.value = ChatStartSuccess(conversation.id)
        },
        onFailure = { error ->
            viewModel.conversationsState.value =
                ChatStartError(error.message ?: "Не удалось начать чат")
        }
    )
}
