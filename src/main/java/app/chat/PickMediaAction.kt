/*
 * Opens the content picker with a MIME filter chosen by kind: 0 for images, 1 for videos and any
 * other value for audio. It then hides the attachment menu by setting menuState to false.
 */
package app.chat

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/** Запускает выбор файла нужного типа и закрывает меню вложений. */
class PickMediaAction(
    private val launcher: ActivityResultLauncher<String>,
    private val menuState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    private fun pick() {
        when (kind) {
            0 -> {
                launcher.launch("image/*")
                menuState.value = false
            }
            1 -> {
                launcher.launch("video/*")
                menuState.value = false
            }
            else -> {
                launcher.launch("audio/*")
                menuState.value = false
            }
        }
    }

    override fun invoke() {
        pick()
    }
}
