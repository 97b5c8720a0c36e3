package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.velrovia.app.ui.screen.chat.ChatViewModel

fun clearInputLambda(
    viewModel: ChatViewModel,
    stateFlow: State<SendStatus>,
    inputText: MutableState<String>,
): suspend () -> Unit {
    return {
        // Clears only once the message is sent, so a failed send keeps the typed text.
        if (stateFlow.value is MessageSent) {
            inputText.value = ""
            viewModel.mutableSendState.value = SendIdle
        }
    }
}
