/*
 * Uploads a picked image Uri through the view model's sendAttachment with the type "image" and, on
 * success, writes the returned link into urlState.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

import app.common.setFlag

import ru.velrovia.app.ui.screen.chat.ChatViewModel

class UploadImageJob(
    private val viewModel: ChatViewModel,
    private val uri: Uri,
    private val context: Context,
    private val urlState: MutableState<String?>,
    private val uploadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Загружает изображение, сохраняет полученную ссылку и снимает флаг загрузки.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.sendAttachment(uri, "image", context)
        result.onSuccess { url -> urlState.value = url }
        // A failure is only printed, so urlState keeps whatever value it held before.
        result.onFailure { e -> println("Failed to upload image: ${e.message}") }
        // Runs after either outcome, clearing the uploading flag that MediaPickCallback raised
        // before the launch.
        setFlag(uploadingState, false)
    }
}
