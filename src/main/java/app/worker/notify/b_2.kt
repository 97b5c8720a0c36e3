package app.worker.notify

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getter: the player's collapse arrow. */
object b_2 {
    @JvmStatic fun u(): ImageVector = Icons.Filled.KeyboardArrowDown
}
