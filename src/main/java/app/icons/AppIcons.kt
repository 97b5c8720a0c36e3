package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The users search field's leading icon. */
object AppIcons {
    fun vector(): ImageVector = Icons.Filled.Search
}
