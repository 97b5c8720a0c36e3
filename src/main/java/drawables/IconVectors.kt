package drawables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

object IconVectors {
    /** The reader's second top-bar icon (the original vector is lost). */
    @JvmStatic fun icon(): ImageVector = Icons.AutoMirrored.Filled.List
}
