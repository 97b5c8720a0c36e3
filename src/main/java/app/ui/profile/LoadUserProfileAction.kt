/*
 * Loads a user profile into the view model's shared state. It marks userState as loading, fetches
 * the user, and updates friendshipState from the user's friend status. It then gathers friends,
 * recommendations and reading status before publishing one success state. If the user fetch fails,
 * an error state carries the failure message instead.
 */
package app.ui.profile

import ru.velrovia.app.ui.screen.profile.UserProfileViewModel

class LoadUserProfileAction(
    private val viewModel: UserProfileViewModel,
    private val userId: String,
) {
    suspend operator fun invoke() {
        viewModel.userState.value = UserProfileState.LoadingState
        viewModel.usersRepository.getUser(userId).onFailure { userError ->
            viewModel.userState.value = UserProfileState.ErrorState(
                userError.message ?: "Неизвестная ошибка"
            )
            // Leaves invoke at once, so nothing after a failed user fetch runs and the error state
            // stays published.
            return
        }.onSuccess { user ->
            when (user.friendStatus) {
                // A null friendStatus leaves friendshipState as it was.
                null -> {}
                "friends" -> viewModel.friendshipState.value = FriendsStatus
                "pending_received" -> viewModel.friendshipState.value = PendingReceivedStatus
                "pending_sent" -> viewModel.friendshipState.value = PendingSentStatus
                else -> viewModel.friendshipState.value = NoneStatus
            }
            // Failures of these three follow-up fetches are never reported: friends and
            // recommendations fall back to empty lists, and readingStatus falls back to null.
            val friends =
                viewModel.usersRepository.getUserFriends(userId).getOrNull()?.friends ?: emptyList()
            val recommendations =
                viewModel.usersRepository.getUserRecommendations(userId).getOrNull()?.recommendations
                    ?: emptyList()
            val readingStatus = viewModel.usersRepository.getUserReadingStatus(userId).getOrNull()
            viewModel.userState.value = UserProfileState.SuccessState(
                user = user,
                friends = friends,
                recommendations = recommendations,
                readingStatus = readingStatus,
            )
        }
    }
}
