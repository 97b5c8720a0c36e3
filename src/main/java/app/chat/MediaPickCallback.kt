/*
 * Turns a picked content Uri into an upload job. Kind 0 starts UploadAudioJob, 1 starts
 * UploadImageJob, and any other value starts UploadVideoJob. Each job is launched in the given
 * scope after the uploading state is passed to setFlag with true. A null Uri starts nothing and
 * leaves the flag untouched.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.common.setFlag

import ru.velrovia.app.ui.screen.chat.ChatViewModel

/** Обрабатывает выбранный файл и запускает его загрузку. */
class MediaPickCallback(
    private val scope: CoroutineScope,
    private val uploadingState: MutableState<Boolean>,
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val urlState: MutableState<String?>,
    private val kind: Int
) : (Uri?) -> Unit {
    private fun onPicked(uri: Uri?) {
        when (kind) {
            0 -> {
                if (uri != null) {
                    // The flag is set before the launch, so it is already raised when the job
                    // later clears it.
                    setFlag(uploadingState, true)
                    scope.launch(block = UploadAudioJob(viewModel, uri, context, urlState, uploadingState))
                }
            }
            1 -> {
                if (uri != null) {
                    setFlag(uploadingState, true)
                    scope.launch(block = UploadImageJob(viewModel, uri, context, urlState, uploadingState))
                }
            }
            else -> {
                if (uri != null) {
                    setFlag(uploadingState, true)
                    scope.launch(block = UploadVideoJob(viewModel, uri, context, urlState, uploadingState))
                }
            }
        }
    }

    /**
     * Implementing (Uri?) -> Unit lets an instance be passed directly where a Uri callback is
     * expected.
     */
    override fun invoke(uri: Uri?) {
        onPicked(uri)
    }
}
