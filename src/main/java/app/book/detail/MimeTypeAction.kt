/*
 * Zero-argument callback that passes a MIME type, chosen by the variant number, to
 * ActivityLauncher.launch.
 */
package app.book.detail

import app.lambdas.ActivityLauncher
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MimeTypeAction(
    private val launcher: ActivityLauncher,
    private val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    fun launchPicker() {
        when (variant) {
            0 -> launcher.launch("application/zip")
            1 -> launcher.launch("image/*")
            2 -> launcher.launch("image/*")
            3 -> launcher.launch("video/*")
            4 -> launcher.launch("audio/*")
            else -> launcher.launch("image/*")
        }
    }

    /**
     * Calling the action runs launchPicker.
     */
    override fun invoke() {
        launchPicker()
    }
}
