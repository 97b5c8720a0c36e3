package app.users.state

/**
 * Starting a chat from the users list: Idle, ConversationsLoading, ChatStartSuccess or ChatStartError.
 * ChatStartCollector consumes a result and sets Idle again.
 */
sealed class ConversationsListState {
    object Idle : ConversationsListState()
}

object ConversationsLoading : ConversationsListState()

/** The chat-start state under the name its results use. */
typealias ChatStartState = ConversationsListState
