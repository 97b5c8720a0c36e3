/*
 * Draws a chat input area from state the caller owns: an optional reply preview, a row of 60dp
 * thumbnails for whichever of the three media URL states are non-null, and a bottom row with an
 * attach toggle, a text field and a round send button. The function keeps no state of its own. It
 * only reads and writes the MutableState and State objects passed in, so the UI recomposes
 * whenever the caller or another function changes them. Tapping send hands the view model, chatId
 * and all of these state holders to sendMessage, and sendStatus decides whether the button shows a
 * spinner.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.AppCard
import components.AppIconButton
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send

/**
 * Typing writes inputText, and the attach button toggles onAttachClick, both owned by the caller.
 * title, subtitle and caption hold the uploaded audio, video and image URLs.
 */
@Composable
fun ChatInputBar(
    replyMessage: State<Message?>,
    viewModel: ChatViewModel,
    title: MutableState<String?>,
    subtitle: MutableState<String?>,
    caption: MutableState<String?>,
    onAttachClick: MutableState<Boolean>,
    inputText: MutableState<String>,
    chatId: String,
    sendStatus: State<SendStatus?>
) {
    // Used only for the text field's outline shape, not for the attachment or reply cards.
    val cornerRadius = 20.dp
    Column {
        // The reply card is composed only while replyMessage holds a non-null Message, so setting
        // it to null removes the card on the next recomposition.
        replyMessage.value?.let { replyMsg ->
            AppCard(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                8.dp,
                8.dp,
                Color(0xFF8B5CF6).copy(alpha = 0.1f)
            ) {
                ReplyMessageBar(replyMsg, viewModel)
            }
        }
        // The thumbnail row is built only when at least one URL is set, so no empty padded row
        // takes space. For example, with only caption set, the row holds a single 60dp card.
        if (title.value != null || subtitle.value != null || caption.value != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (title.value != null) {
                    AppCard(Modifier.size(60.dp), 8.dp, 0.dp) {
                        // This re-reads the state through let because MutableState.value is a
                        // property with a getter, so Kotlin cannot smart-cast it to String after
                        // the null check above.
                        title.value?.let { titleUrl -> AsyncMediaImage(titleUrl, modifier = Modifier.size(60.dp)) }
                    }
                }
                if (subtitle.value != null) {
                    AppCard(Modifier.size(60.dp), 8.dp, 0.dp) {
                        subtitle.value?.let { subUrl -> AsyncMediaImage(subUrl, modifier = Modifier.size(60.dp)) }
                    }
                }
                if (caption.value != null) {
                    AppCard(Modifier.size(60.dp), 8.dp, 0.dp) {
                        caption.value?.let { capUrl -> AsyncMediaImage(capUrl, modifier = Modifier.size(60.dp)) }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tap flips the shared flag (false to true, then back to false), and the caller
            // decides what each value shows.
            AppIconButton(
                onClick = { onAttachClick.value = !onAttachClick.value },
                modifier = Modifier.size(40.dp)
            ) {
                Icon(imageVector = AttachIcon(), contentDescription = "Attach", modifier = Modifier.size(20.dp))
            }
            // This is a controlled field: every edit is written into inputText, and the displayed
            // text is read back from it. weight(1f) gives it the width left after the 40dp attach
            // button, the 48dp send circle and the 8dp gaps.
            OutlinedTextField(
                value = inputText.value,
                onValueChange = { newText -> inputText.value = newText },
                modifier = Modifier.weight(1f),
                placeholder = { ChatBarSlots.messagePlaceholderContent() },
                shape = RoundedCornerShape(cornerRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    unfocusedBorderColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
                )
            )
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(Color(0xFF8B5CF6), CircleShape)
                    .clickable {
                        // The state holders themselves are passed rather than their current
                        // values, so sendMessage can read the latest text, attachments and reply
                        // and can also assign to them.
                        sendMessage(viewModel, chatId, inputText, title, subtitle, caption, replyMessage)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Only MessageSending replaces the send icon with a spinner; a null or any other
                // status shows the icon.
                if (sendStatus.value is MessageSending) {
                    // The 24dp spinner sits centred in the 48dp purple circle, in white to match
                    // the send icon it replaces.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The auto-mirrored send icon flips direction in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = "Send",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
