/*
 * Sends a friend request to userId and keeps the view model's friendshipState in step. It shows
 * LoadingStatus while the request runs, then the state matching the response's status string,
 * where any unrecognised string gives NoneStatus. A failed request gives a new ErrorStatus.
 */
package app.ui.profile

import ru.velrovia.app.ui.screen.profile.UserProfileViewModel

class SendFriendRequestAction(
    private val viewModel: UserProfileViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        viewModel.friendshipState.value = LoadingStatus
        viewModel.usersRepository.sendFriendRequest(userId).onSuccess { response ->
            when (response.status) {
                "pending_received" -> viewModel.friendshipState.value = PendingReceivedStatus
                "friends" -> viewModel.friendshipState.value = FriendsStatus
                "pending_sent" -> viewModel.friendshipState.value = PendingSentStatus
                else -> viewModel.friendshipState.value = NoneStatus
            }
        }.onFailure {
            viewModel.friendshipState.value = ErrorStatus()
        }
    }
}
