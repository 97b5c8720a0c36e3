package w2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged icon getters and icon caches as compiled code uses them. */
object h1_2 {
    /** Reply. */
    @JvmStatic fun K(): ImageVector = Icons.AutoMirrored.Filled.Reply

    /** The built "previous" icon, once built. */
    @JvmStatic var f: ImageVector? = null
}
