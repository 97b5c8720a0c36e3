package o6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged statics as compiled code calls them: icon getters of the chat screen. */
object f_2 {
    /** The back arrow. */
    @JvmStatic fun i0(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** The video attachment icon. */
    @JvmStatic fun u0(): ImageVector = Icons.Filled.Videocam

    /** The photo attachment icon. */
    @JvmStatic fun m0(): ImageVector = Icons.Filled.Image
}
