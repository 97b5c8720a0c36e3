package app.chat

/**
 * Conversations state of ChatsListViewModel: ConversationsLoading, Success(conversations) or
 * Error(message) (ConversationsSuccess.kt, ConversationsError.kt).
 */
sealed class ConversationsState

object ConversationsLoading : ConversationsState()

/**
 * Send status of ChatViewModel (its mutableSendState): idle, sending, sent, or ErrorState.
 */
sealed class SendStatus

/** Nothing sent since the input was last cleared. */
object SendIdle : SendStatus()

/** A message is on its way. */
object MessageSending : SendStatus()

/** The last message went out; the screen then clears the input. */
object MessageSent : SendStatus()
