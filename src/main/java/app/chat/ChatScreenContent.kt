/*
 * Renders the chat body from the current ChatState: a centered spinner while loading, the message
 * list stacked above the input card on success, or the error text in the error color. The class
 * only reads chatState to choose a branch. It passes every other state it was given on to the list
 * items and the input bar, which read and write them.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import components.AppCard

import ru.velrovia.app.data.model.Message
import ru.velrovia.app.ui.screen.chat.ChatState
import ru.velrovia.app.ui.screen.chat.ChatViewModel

/** Содержимое экрана чата: индикатор загрузки, список сообщений с панелью ввода или текст ошибки. */
class ChatScreenContent(
    private val listState: LazyListState,
    private val chatState: State<ChatState>,
    private val currentUserIdState: State<String?>,
    private val selectedMessage: MutableState<Message?>,
    private val menuMessage: MutableState<Message?>,
    private val replyTo: State<Message?>,
    private val viewModel: ChatViewModel,
    private val audioUrl: MutableState<String?>,
    private val videoUrl: MutableState<String?>,
    private val imageUrl: MutableState<String?>,
    private val showAttachMenu: MutableState<Boolean>,
    private val messageText: MutableState<String>,
    private val chatId: String,
    private val sendState: State<SendStatus?>
) {
    /**
     * Called as a composable with the outer padding. Each recomposition reads chatState.value
     * again, so a state change swaps the whole branch shown.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is applied once here, so each branch lays out inside that inset
        // area.
        Column(Modifier.fillMaxSize().padding(paddingValues)) {
            // Any state other than Loading, Success or Error falls to the empty branch and leaves
            // the padded column blank.
            when (chatState.value) {
                is ChatState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                is ChatState.Success -> {
                    // The cast is needed because chatState.value is read through the State
                    // interface, which Kotlin cannot smart-cast from the when check.
                    val messages = (chatState.value as ChatState.Success).messages
                    // weight(1f) gives the list all the height left after the input card is
                    // measured, so the card stays at the bottom and only the list scrolls; 16.dp
                    // outer padding and 8.dp gaps separate the messages.
                    LazyColumn(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The long-pressed message states are passed as MutableState, so the items
                        // get write access to them.
                        chatMessageItems(messages, currentUserIdState, selectedMessage, menuMessage)
                    }
                    // Панель ввода под списком сообщений
                    AppCard(Modifier.fillMaxWidth().padding(16.dp), 24.dp, 8.dp) {
                        // The input bar gets the mutable text, attachment and menu states
                        // directly. It appears only in the Success state.
                        ChatInputBar(
                            replyTo,
                            viewModel,
                            audioUrl,
                            videoUrl,
                            imageUrl,
                            showAttachMenu,
                            messageText,
                            chatId,
                            sendState
                        )
                    }
                }
                is ChatState.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Shows only the error's message string, centered, with no other control in
                    // this branch.
                    Text(
                        text = (chatState.value as ChatState.Error).message,
                        color = MaterialTheme.colorScheme.error
                    )
                }
                else -> {}
            }
        }
    }
}
