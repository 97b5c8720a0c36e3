/*
 * Success state holding the loaded message list, printed as Success(messages=...).
 */
package app.chat

import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatState

data class MessagesSuccess(override val messages: List<Message>) : ChatState.Success() {
    override fun toString(): String = "Success(messages=$messages)"
}
