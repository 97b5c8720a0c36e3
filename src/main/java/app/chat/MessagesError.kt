/*
 * Error state carrying a load-failure message, printed as Error(message=...).
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatState

data class MessagesError(override val message: String) : ChatState.Error() {
    override fun toString(): String = "Error(message=$message)"
}
