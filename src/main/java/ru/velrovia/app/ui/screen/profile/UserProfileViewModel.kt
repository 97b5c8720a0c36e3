package ru.velrovia.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.profile.CreateConversationAction
import app.ui.profile.LoadUserProfileAction
import app.ui.profile.SendFriendRequestAction
import app.ui.profile.UserProfileState
import app.ui.profile.UserProfileFormState
import app.ui.profile.UserProfileInitialState
import app.remote.ChatRepository
import repository.UsersRepository
import ru.velrovia.app.data.model.User
import ui.profile.FriendshipState

class UserProfileViewModel(
    internal val usersRepository: UsersRepository,
    internal val conversationsRepository: ChatRepository
) : ViewModel() {

    /**
     * The profile actions in app.ui.profile write both flows; friendshipState holds the
     * friendship status with the shown user.
     */
    val userState = MutableStateFlow<UserProfileState>(UserProfileFormState)

    val friendshipState = MutableStateFlow<FriendshipState>(UserProfileInitialState)

    /** Loads the user with friends, recommendations and shelves, and the friendship status. */
    fun loadUser(userId: String) {
        viewModelScope.launch { LoadUserProfileAction(this@UserProfileViewModel, userId)() }
    }

    /** Sends a friend request to the user, or accepts theirs. */
    fun onFriendshipAction(user: User) {
        viewModelScope.launch { SendFriendRequestAction(this@UserProfileViewModel, user.id)() }
    }

    /** Opens (or creates) the conversation with the user and passes its id to onOpenChat. */
    fun openChat(user: User, isOpeningChat: MutableState<Boolean>, onOpenChat: (String) -> Unit) {
        isOpeningChat.value = true
        viewModelScope.launch {
            CreateConversationAction(
                this@UserProfileViewModel,
                user.id,
                onSuccess = { id -> isOpeningChat.value = false; onOpenChat(id) },
                onError = { isOpeningChat.value = false },
            )()
        }
    }
}
