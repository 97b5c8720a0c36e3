/*
 * Creates a conversation with userId through the view model's conversations repository, then
 * passes the new conversation's id to onSuccess, or calls onError without any failure details.
 */
package app.ui.profile

import ru.velrovia.app.ui.screen.profile.UserProfileViewModel

class CreateConversationAction(
    private val viewModel: UserProfileViewModel,
    private val userId: String,
    private val onSuccess: (String) -> Unit,
    private val onError: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.conversationsRepository.createConversation(userId).onSuccess { conversation ->
            onSuccess(conversation.id)
        }.onFailure {
            onError()
        }
    }
}
