/*
 * Builds a suspend loader that sets the state to loading and then to Success or Error, based on
 * the repository result.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatsListViewModel

fun loadConversationsLambda(viewModel: ChatsListViewModel): suspend () -> Unit {
    return {
        // Setting loading first lets the screen show progress until the repository call returns.
        viewModel.mutableState.value = ConversationsLoading
        viewModel.conversationsRepository.loadConversations()
            .onSuccess { viewModel.mutableState.value = Success(it) }
            .onFailure { viewModel.mutableState.value = Error(it.message ?: "Failed to load conversations") }
    }
}
