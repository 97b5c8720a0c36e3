package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers as compiled code calls them, sizes in dp. */
object c_2 {
    /** `modifier.size(size.dp)` */
    @JvmStatic fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** `Modifier.width(width.dp)` */
    @JvmStatic fun m(width: Float): Modifier = Modifier.width(width.dp)
}
