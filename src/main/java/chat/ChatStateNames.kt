package chat

import app.chat.ConversationsLoading
import app.chat.SendIdle
import ru.velrovia.app.ui.screen.chat.ChatState

/** ChatViewModel's first messages state. */
typealias ReadingStatusKeySelector = ChatState.Loading

/** ChatViewModel's first send status. */
typealias EmptyConversations = SendIdle

/** ChatsListViewModel's first state. */
typealias ChatsListLoading = ConversationsLoading
