/*
 * Sends the chat draft through ChatViewModel.sendMessage, then resets the draft states and the
 * view model's reply target. invoke does nothing when the text is blank and all three media slots
 * are null.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatViewModel

/**
 * Sends the drafted text and attachments, replying to the selected message if any,
 * then clears the draft.
 */
class SendMessageAction(
    val viewModel: ChatViewModel,
    val conversationId: String,
    val draftText: MutableState<String>,
    val draftAudio: MutableState<String?>,
    val draftVideo: MutableState<String?>,
    val draftImage: MutableState<String?>,
    val replyMessage: State<Message?>
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only text counts as empty. If any media is attached, the raw text, spaces
        // included, is still sent.
        val hasText = draftText.value.isNotBlank()
        val hasMedia = draftAudio.value != null || draftVideo.value != null || draftImage.value != null
        if (hasText || hasMedia) {
            val replyId = replyMessage.value?.id
            // The draft values are read into locals before the call, so sendMessage receives them
            // as they were when the send started.
            val text = draftText.value
            val audio = draftAudio.value
            val image = draftImage.value
            val video = draftVideo.value
            viewModel.sendMessage(conversationId, text, audio, image, video, replyId)
            // This reset runs only after sendMessage returns. The reply target is cleared first,
            // then each draft field is emptied.
            viewModel.mutableReplyTo.value = null
            draftText.value = ""
            draftAudio.value = null
            draftVideo.value = null
            draftImage.value = null
        }
    }
}
