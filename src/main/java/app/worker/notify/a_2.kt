package app.worker.notify

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getter: the audio attachment icon. */
object a_2 {
    @JvmStatic fun n(): ImageVector = Icons.Filled.Audiotrack
}
