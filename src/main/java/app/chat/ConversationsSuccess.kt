/*
 * The loaded case of conversation state, which holds the fetched conversation list.
 */
package app.chat

import ru.velrovia.app.data.model.Conversation

data class Success(val conversations: List<Conversation>) : ConversationsState()
