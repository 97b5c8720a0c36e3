package z8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getter: the "playing" equalizer. */
object a_2 {
    @JvmStatic fun n(): ImageVector = Icons.Filled.GraphicEq
}
