package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatViewModel

/** The input bar's send click: runs [SendMessageAction] on the drafts as they are now. */
fun sendMessage(
    viewModel: ChatViewModel,
    conversationId: String,
    draftText: MutableState<String>,
    draftAudio: MutableState<String?>,
    draftVideo: MutableState<String?>,
    draftImage: MutableState<String?>,
    replyMessage: State<Message?>,
) {
    SendMessageAction(viewModel, conversationId, draftText, draftAudio, draftVideo, draftImage, replyMessage)()
}
