package app.ui.profile

import ru.velrovia.app.ui.screen.profile.UserProfileViewModel

class SendFriendRequestAction(
    private val viewModel: UserProfileViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        // The loading status is always replaced, by the mapped status or by ErrorStatus.
        viewModel.conversationsState.value = LoadingStatus
        // Same mapping as the profile load; any unknown status becomes NoneStatus.
        viewModel.usersRepository.sendFriendRequest(userId).onSuccess { response ->
            when (response.status) {
                "pending_received" -> viewModel.conversationsState.value = PendingReceivedStatus
                "friends" -> viewModel.conversationsState.value = FriendsStatus
                "pending_sent" -> viewModel.conversationsState.value = PendingSentStatus
                else -> viewModel.conversationsState.value = NoneStatus
            }
        }.onFailure {
            viewModel.conversationsState.value = ErrorStatus()
        }
    }
}
