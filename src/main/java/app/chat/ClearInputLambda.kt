package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.velrovia.app.ui.screen.chat.ChatViewModel

fun clearInputLambda(
    viewModel: ChatViewModel,
    stateFlow: State<ErrorMessage>,
    inputText: MutableState<String>,
): suspend () -> Unit {
    return {
        // Clears only when no error is set, so a failed send keeps the typed text.
        if (stateFlow.value is NoError) {
            inputText.value = ""
            viewModel.mutableConversations.value = StatusRepository.none
        }
    }
}
