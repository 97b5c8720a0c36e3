package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

/** The chat's send icon. */
fun SendIcon(): ImageVector = Icons.AutoMirrored.Filled.Send
