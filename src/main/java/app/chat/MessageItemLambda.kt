/*
 * Draws one message row and records a long-pressed message into two caller-owned states.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ru.velrovia.app.data.model.Message

class MessageItemLambda(
    private val msgs: List<Message>,
    private val stateFlow: State<String?>,
    private val state: MutableState<Message?>,
    private val msg: MutableState<Message?>
) {
    @Composable
    fun LazyItemScope.item(index: Int) {
        val message = msgs[index]
        // Keyed on the message, so each row keeps one callback across recompositions and gets a
        // new one only when its message changes.
        val onLongPress = remember(message) {
            {
                // Both states get the same pressed message.
                state.value = message
                msg.value = message
            }
        }
        MessageItem(
            message = message,
            currentUserId = stateFlow.value,
            onLongPress = onLongPress
        )
    }
}
