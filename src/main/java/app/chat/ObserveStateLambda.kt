/*
 * Makes a callback that, when the chat state is Success, launches a scroll to the latest message
 * in the given scope.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.chat.ChatState

fun observeStateLambda(
    scope: CoroutineScope,
    stateFlow: State<ChatState>,
    listState: LazyListState,
): () -> Unit {
    return {
        // This check keeps the scroll action's Success cast from failing; in any other state the
        // callback does nothing.
        if (stateFlow.value is ChatState.Success) {
            // Scroll to the end of the loaded messages
            scope.launch { animateScrollLambda(listState, stateFlow)() }
        }
    }
}
