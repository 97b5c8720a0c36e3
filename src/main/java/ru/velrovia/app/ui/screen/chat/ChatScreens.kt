/*
 * Builds the chat list and the single-chat screen from view-model flows and the stored user.
 * currentUserId turns the stored user JSON into an id, and both screens compare it against
 * conversation participants. ChatsListScreen starts the load once and shows a spinner, an error or
 * one row per conversation. ChatScreen collects four flows, keeps the local UI state (picked-media
 * URLs, the upload flag, the menus and the draft text) and hands all of it to ChatScreenContent.
 * It then layers the upload bar and two dropdown menus over that content, and these menus only
 * read and clear showAttachMenu and menuMessage, the same holders ChatScreenContent receives.
 */
package ru.velrovia.app.ui.screen.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ChatBarSlots
import app.chat.ChatScreenContent
import app.chat.ItemsContentLambda
import app.chat.ConversationsLoading
import app.chat.Error
import app.chat.MediaPickCallback
import app.chat.PickMediaAction
import app.chat.Success
import app.chat.chatsListLoadLambda
import app.chat.clearInputLambda
import app.chat.observeStateLambda
import app.chat.openConversationLambda
import app.chat.ui.ChatLambda
import com.google.gson.Gson
import kotlinx.coroutines.flow.map
import preferences.PreferencesManager
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.data.model.User

/** The signed-in user's id, read from the stored user; "" until it is read. */
@Composable
private fun currentUserId(preferencesManager: PreferencesManager): State<String> =
    remember(preferencesManager) {
        // The mapped flow is remembered per preferencesManager, so recomposition keeps it instead
        // of restarting collection. JSON that fails to parse, or a user with no id, becomes "".
        preferencesManager.userJson.map { json -> runCatching { Gson().fromJson(json, User::class.java)?.id }.getOrNull() ?: "" }
    }.collectAsState("")

/** The Чаты tab: the conversations, each opening its chat. */
@Composable
fun ChatsListScreen(
    preferencesManager: PreferencesManager,
    onConversationClick: (String) -> Unit,
    viewModel: ChatsListViewModel = hiltViewModel()
) {
    // Runs once when the list enters composition; chatsListLoadLambda returns a function, which is
    // invoked here.
    LaunchedEffect(Unit) { chatsListLoadLambda(viewModel)() }
    val state by viewModel.chatsList.collectAsState()
    val userId = currentUserId(preferencesManager)
    // Remembered per onConversationClick so the rows get one stable lambda, which passes on only
    // the conversation's id.
    val onClick: (Conversation) -> Unit = remember(onConversationClick) { { onConversationClick(it.id) } }
    // Copied to a local so the branches can smart-cast the state.
    when (val current = state) {
        is ConversationsLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(current.message, color = MaterialTheme.colorScheme.error)
        }
        is Success -> LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The row builder gets every conversation plus the userId state and the click handler,
            // and each item then renders by its index inside it.
            val rows = ItemsContentLambda(0, current.conversations, userId, onClick)
            items(current.conversations.size) { index -> with(rows) { item(index) } }
        }
    }
}

/**
 * The chat route: the other participant in the top bar, the messages and the input bar
 * (ChatScreenContent), the attach menu (Фото, Видео, Аудио) with a progress bar while a picked file
 * uploads, and a long-pressed message's menu (Ответить, Удалить).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    conversationId: String,
    preferencesManager: PreferencesManager,
    onBack: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel()
) {
    // The list state is owned here and shared by ChatScreenContent and the chat-state effect, so
    // the effect reaches the same list that is shown.
    val listState = rememberLazyListState()
    // These stay as State objects rather than delegated values because the holders themselves are
    // passed to ChatScreenContent and to the effects.
    val chatState = viewModel.messages.collectAsState()
    val sendState = viewModel.sendState.collectAsState()
    val selected = viewModel.selected.collectAsState()
    val replyTo = viewModel.replyTo.collectAsState()
    val userId = currentUserId(preferencesManager)
    // Two message slots: menuMessage alone decides whether the message menu is open, while its
    // Reply and Delete actions act on selectedMessage.
    val selectedMessage = remember { mutableStateOf<Message?>(null) }
    val menuMessage = remember { mutableStateOf<Message?>(null) }
    // Each URL slot is given to exactly one picker callback below and to ChatScreenContent.
    val audioUrl = remember { mutableStateOf<String?>(null) }
    val videoUrl = remember { mutableStateOf<String?>(null) }
    val imageUrl = remember { mutableStateOf<String?>(null) }
    // One upload flag is shared by all three pickers, and while it is true a progress bar runs
    // across the top.
    val isUploading = remember { mutableStateOf(false) }
    val showAttachMenu = remember { mutableStateOf(false) }
    val messageText = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // One GetContent contract serves all three launchers; they differ only in the URL slot and the
    // last argument of their callback.
    val pick = ActivityResultContracts.GetContent()
    // A new callback object is made on each recomposition, and the launcher uses the latest one it
    // was given.
    val imageLauncher = rememberLauncherForActivityResult(pick, MediaPickCallback(scope, isUploading, viewModel, context, imageUrl, 1))
    val videoLauncher = rememberLauncherForActivityResult(pick, MediaPickCallback(scope, isUploading, viewModel, context, videoUrl, 2))
    val audioLauncher = rememberLauncherForActivityResult(pick, MediaPickCallback(scope, isUploading, viewModel, context, audioUrl, 0))

    // Keyed on conversationId, so moving to another conversation reruns it;
    // openConversationLambda's function is invoked first, then loadConversation.
    LaunchedEffect(conversationId) {
        openConversationLambda(viewModel, conversationId)()
        viewModel.loadConversation(conversationId)
    }
    // Restarts on every new messages state, cancelling the previous run.
    LaunchedEffect(chatState.value) { observeStateLambda(scope, chatState, listState)() }
    // Restarts on every new send state and passes in the draft text holder.
    LaunchedEffect(sendState.value) { clearInputLambda(viewModel, sendState, messageText)() }

    val conversation = selected.value
    // If the signed-in id equals participant1, the other side is participant2User; any other id
    // gives participant1User, and no conversation yet gives null.
    val other = when {
        conversation == null -> null
        conversation.participant1 == userId.value -> conversation.participant2User
        else -> conversation.participant1User
    }
    // The Scaffold padding goes to the content, the upload bar and the attach menu so they sit
    // below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ChatLambda(12, other?.avatar, other).render() },
                navigationIcon = { IconButton(onClick = onBack) { ChatBarSlots.backButtonContent() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            // ChatScreenContent returns a function that is called at once with the Scaffold
            // padding.
            ChatScreenContent(
                listState, chatState, userId, selectedMessage, menuMessage, replyTo, viewModel,
                audioUrl, videoUrl, imageUrl, showAttachMenu, messageText, conversationId, sendState
            )(padding)
            if (isUploading.value) {
                LinearProgressIndicator(Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(padding))
            }
            // The attach menu is anchored at the bottom-start of the content, inside the padding
            // plus 16dp.
            Box(Modifier.align(Alignment.BottomStart).padding(padding).padding(16.dp)) {
                // Dismissing only closes the menu, while choosing an item is handled by
                // PickMediaAction, which is given the launcher and the menu flag.
                DropdownMenu(expanded = showAttachMenu.value, onDismissRequest = { showAttachMenu.value = false }) {
                    DropdownMenuItem(
                        text = { ChatBarSlots.photoLabelContent() },
                        onClick = PickMediaAction(imageLauncher, showAttachMenu, 0),
                        leadingIcon = { ChatBarSlots.photoIconContent() }
                    )
                    DropdownMenuItem(
                        text = { ChatBarSlots.videoLabelContent() },
                        onClick = PickMediaAction(videoLauncher, showAttachMenu, 1),
                        leadingIcon = { ChatBarSlots.videoIconContent() }
                    )
                    DropdownMenuItem(
                        text = { ChatBarSlots.audioLabelContent() },
                        onClick = PickMediaAction(audioLauncher, showAttachMenu, 2),
                        leadingIcon = { ChatBarSlots.audioIconContent() }
                    )
                }
            }
            Box(Modifier.align(Alignment.Center)) {
                // The menu is open exactly while menuMessage is set, and dismissing it clears that
                // value.
                DropdownMenu(expanded = menuMessage.value != null, onDismissRequest = { menuMessage.value = null }) {
                    // Reply passes selectedMessage, if there is one, to setReplyTo, and closes the
                    // menu in either case.
                    DropdownMenuItem(
                        text = { ChatBarSlots.replyLabelContent() },
                        onClick = {
                            selectedMessage.value?.let { viewModel.setReplyTo(it) }
                            menuMessage.value = null
                        },
                        leadingIcon = { ChatBarSlots.replyIconContent() }
                    )
                    // Delete sends the conversation id and the message id, then closes the menu
                    // the same way.
                    DropdownMenuItem(
                        text = { ChatBarSlots.deleteLabelContent() },
                        onClick = {
                            selectedMessage.value?.let { viewModel.deleteMessage(conversationId, it.id) }
                            menuMessage.value = null
                        },
                        leadingIcon = { ChatBarSlots.deleteIconContent() }
                    )
                }
            }
        }
    }
}
