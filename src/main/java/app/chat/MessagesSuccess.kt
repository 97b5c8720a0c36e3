package app.chat

import ru.velrovia.app.data.model.Message

/**
 * Prints as "Success(...)" rather than by the class name.
 */
data class MessagesSuccess(val messages: List<Message>) : MessagesState() {
    override fun toString(): String = "Success(messages=$messages)"
}
