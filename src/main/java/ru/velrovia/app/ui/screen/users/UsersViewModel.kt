package ru.velrovia.app.ui.screen.users

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.remote.ChatRepository
import repository.UsersRepository
import app.users.state.ConversationsListState
import app.users.state.UsersListState

class UsersViewModel(
    private val usersRepository: UsersRepository,
    private val conversationsRepository: ChatRepository
) : ViewModel() {

    /**
     * Both states start from their object values, and callers only get read-only views of them.
     */
    private val _usersState = MutableStateFlow<UsersListState>(UsersListState)
    val usersState = _usersState.asStateFlow()

    private val _conversationsState = MutableStateFlow<ConversationsListState>(ConversationsListState)
    val conversationsState = _conversationsState.asStateFlow()


}
