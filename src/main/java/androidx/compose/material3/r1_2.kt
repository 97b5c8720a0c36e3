package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.emit

/** Compiled-form calls of Icon. */
object r1_2 {
    /** `Icon(imageVector, contentDescription, modifier, tint)`; [default] 4 leaves the modifier, 8 the tint to its default. */
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        composer.emit {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (default and 4 != 0) Modifier else modifier!!,
                tint = if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong())
            )
        }
    }
}
