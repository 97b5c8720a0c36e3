package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the books and reader screens' top bars. */
object StringResources {
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** The reader's back icon. */
    @JvmStatic fun icon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** The Share vector, built on first use. */
    @JvmStatic var shareIconCache: ImageVector? = null
}
