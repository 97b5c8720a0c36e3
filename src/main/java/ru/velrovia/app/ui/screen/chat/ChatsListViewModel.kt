package ru.velrovia.app.ui.screen.chat

import androidx.lifecycle.ViewModel
import app.chat.ConversationsState
import app.chat.loadConversationsLambda
import app.chat.ConversationsLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.remote.ChatRepository

class ChatsListViewModel(internal val conversationsRepository: ChatRepository) : ViewModel() {
    /**
     * Starts as ConversationsLoading. The load body writes it, and screens read chatsList.
     */
    internal val mutableState = MutableStateFlow<ConversationsState>(ConversationsLoading)
    val chatsList: StateFlow<ConversationsState> = mutableState.asStateFlow()

    /** Runs in the caller's coroutine; chatsListLoadLambda launches it in viewModelScope. */
    suspend fun loadConversations() {
        loadConversationsLambda(this)()
    }
}
