package z0

import androidx.compose.ui.graphics.Color

/** Colour helpers as compiled code calls them. */
object r_2 {
    /** `color.copy(alpha = alpha)` */
    @JvmStatic fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

    /** White. */
    val e: Color = Color.White
}
