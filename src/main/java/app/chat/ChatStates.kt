package app.chat

import ru.velrovia.app.ui.screen.chat.ChatState

/** The messages loading state under the bodies' name. */
typealias LoadingState = ChatState.Loading

/**
 * Conversations state of ChatsListViewModel: ConversationsLoading, Success(conversations) or
 * Error(message) (ConversationsSuccess.kt, ConversationsError.kt).
 */
sealed class ConversationsState

object ConversationsLoading : ConversationsState()

/**
 * Send status of ChatViewModel (its mutableConversations): idle, sending, sent, or ErrorState.
 */
sealed class ErrorMessage

/** Nothing sent since the input was last cleared. */
object SendIdle : ErrorMessage()

/** A message is on its way. */
object MessageSending : ErrorMessage()

/** The last message went out; the screen then clears the input. */
object MessageSent : ErrorMessage()

/** The input bar shows its spinner while sending. */
typealias LoadingStatus = MessageSending

/** clearInputLambda clears the input once the message is sent. */
typealias NoError = MessageSent

/** The status the input goes back to once cleared. */
object StatusRepository {
    val none: ErrorMessage = SendIdle
}
