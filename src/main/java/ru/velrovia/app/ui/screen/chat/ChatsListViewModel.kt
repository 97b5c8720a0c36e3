package ru.velrovia.app.ui.screen.chat

import androidx.lifecycle.ViewModel
import chat.ChatsListLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.remote.ChatRepository

class ChatsListViewModel(private val conversationsRepository: ChatRepository) : ViewModel() {
    /**
     * Starts as ChatsListLoading. Only this class can write it, and screens read chatsList.
     */
    private val _chatsList = MutableStateFlow<ChatsListLoading>(ChatsListLoading)
    val chatsList: StateFlow<ChatsListLoading> = _chatsList.asStateFlow()
}
