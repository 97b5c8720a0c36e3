package g6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getters as compiled code calls them. */
object h0_2 {
    /** The close cross (cancel, remove, delete). */
    @JvmStatic fun J(): ImageVector = Icons.Filled.Close

    /** Pause. */
    @JvmStatic fun Q(): ImageVector = Icons.Filled.Pause
}
