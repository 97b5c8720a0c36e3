/*
 * Serves as a pointer-input handler that waits for tap gestures and runs block on each long press.
 */
package app.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Вызывает действие при долгом нажатии. */
class RunInScopeJob(private val block: () -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onLongPress = { block() })
    }
}
