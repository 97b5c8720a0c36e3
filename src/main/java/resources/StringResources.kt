package resources

import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the books and reader screens' top bars. */
object StringResources {
    /** The Share vector, built on first use. */
    @JvmStatic var shareIconCache: ImageVector? = null
}
