package iconpack

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.ui.graphics.vector.ImageVector

/** The logout button's icon. */
object ActionIcons {
    fun logout(): ImageVector = Icons.AutoMirrored.Filled.Logout
}
