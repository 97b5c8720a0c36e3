package ru.velrovia.app.ui.screen.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.remote.ChatRepository
import repository.UsersRepository
import app.users.state.ConversationsListState
import app.users.state.UsersListState
import app.users.state.LoadUsersOnStart
import app.users.state.LoadUsersTask
import app.users.state.StartChatTask
import app.users.state.UsersLoading

class UsersViewModel(
    internal val usersRepository: UsersRepository,
    internal val conversationsRepository: ChatRepository
) : ViewModel() {

    /**
     * Both states start from their object values; the tasks in app.users.state write them.
     */
    val usersState = MutableStateFlow<UsersListState>(UsersLoading)

    val conversationsState = MutableStateFlow<ConversationsListState>(ConversationsListState.Idle)

    private var searchJob: Job? = null

    init {
        LoadUsersOnStart(this)
    }

    /** Lists the users matching the query (all users when it is blank); a newer search cancels an older one. */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { LoadUsersTask(this@UsersViewModel, query) }
    }

    /** Opens (or creates) the conversation with the user; ChatStartCollector reports the result. */
    fun startChat(userId: String) {
        viewModelScope.launch { StartChatTask(this@UsersViewModel, userId) }
    }
}
