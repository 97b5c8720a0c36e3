package iconset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

/** The profile settings' top-bar back arrow and avatar edit icon. */
object ScreenIcons {
    fun navigation(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    fun edit(): ImageVector = Icons.Filled.Edit
}
