package ru.velrovia.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.profile.UserProfileFormState
import app.ui.profile.UserProfileInitialState
import app.remote.ChatRepository
import repository.UsersRepository

class UserProfileViewModel(
    private val usersRepository: UsersRepository,
    private val conversationsRepository: ChatRepository
) : ViewModel() {

    /**
     * Only read-only views of both flows are exposed; all writes must go through the private
     * mutable flows.
     */
    private val _userState = MutableStateFlow<UserProfileFormState>(UserProfileFormState)
    val userState = _userState.asStateFlow()

    private val _conversationsState = MutableStateFlow<UserProfileInitialState>(UserProfileInitialState)
    val conversationsState = _conversationsState.asStateFlow()

}
