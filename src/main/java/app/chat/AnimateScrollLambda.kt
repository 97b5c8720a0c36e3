/*
 * Builds a suspend action that animates a lazy list to the index just past the last loaded
 * message.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import ru.velrovia.app.ui.screen.chat.ChatState

fun animateScrollLambda(listState: LazyListState, stateFlow: State<ChatState>): suspend () -> Unit {
    return {
        // Needs the state to be Success when the action runs; any other state makes this cast
        // throw.
        val msgs = (stateFlow.value as ChatState.Success).messages
        listState.animateScrollToItem(msgs.size)
    }
}
