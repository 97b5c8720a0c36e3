package s2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getters and icon caches as compiled code uses them. */
object c_2 {
    /** Play. */
    @JvmStatic fun s0(): ImageVector = Icons.Filled.PlayArrow

    /** The built "next" icon, once built. */
    @JvmStatic var f: ImageVector? = null
}
