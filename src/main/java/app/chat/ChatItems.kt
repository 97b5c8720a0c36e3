package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.chat.ui.ChatLambda
import coil.compose.AsyncImage
import components.AppCard
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatViewModel

/** A row of the conversations list: the other participant and the last message (ChatLambda kind 14). */
@Composable
fun ConversationItem(conv: Conversation, currentUserId: String, onClick: () -> Unit) {
    val other = if (conv.participant1 == currentUserId) conv.participant2User else conv.participant1User
    AppCard(Modifier.fillMaxWidth().clickable(onClick = onClick), 16.dp, 16.dp) {
        if (other != null) ChatLambda(14, other, conv.lastMessage).render()
    }
}

/** The messages of the chat, each with its long press (MessageItemLambda). */
fun LazyListScope.chatMessageItems(
    messages: List<Message>,
    currentUserId: State<String?>,
    selectedMessage: MutableState<Message?>,
    menuMessage: MutableState<Message?>,
) {
    val content = MessageItemLambda(messages, currentUserId, selectedMessage, menuMessage)
    items(messages.size) { index -> with(content) { item(index) } }
}

/** One message: own messages on the right in violet, others' on the left; a long press opens its menu. */
@Composable
fun MessageItem(message: Message, currentUserId: String?, onLongPress: () -> Unit) {
    val isOwn = message.senderId == currentUserId
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start) {
        AppCard(
            Modifier.widthIn(max = 280.dp).pointerInput(message, RunInScopeJob(onLongPress)),
            16.dp,
            12.dp,
            if (isOwn) Color(0xFF8B5CF6).copy(alpha = 0.3f) else null
        ) {
            MessageBubble(message, isOwn)
        }
    }
}

/** The message being answered, above the input, with its cancel button (ChatLambda kind 13). */
@Composable
fun ReplyMessageBar(message: Message, viewModel: ChatViewModel) {
    ChatLambda(13, message, viewModel).render()
}

/** The attach button's icon. */
fun AttachIcon(): ImageVector = Icons.Filled.AttachFile

/** An uploaded attachment's thumbnail. */
@Composable
fun AsyncMediaImage(url: String, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
