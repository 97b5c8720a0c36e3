package ru.velrovia.app.ui.screen.chat

import ru.velrovia.app.data.model.Message

/**
 * Messages state of [ChatViewModel]. Success and Error are app.chat.MessagesSuccess and
 * app.chat.MessagesError.
 */
sealed class ChatState {
    object Loading : ChatState()

    abstract class Success : ChatState() {
        abstract val messages: List<Message>
    }

    abstract class Error : ChatState() {
        abstract val message: String
    }
}
