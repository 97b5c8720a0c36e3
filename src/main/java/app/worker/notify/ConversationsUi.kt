package app.worker.notify

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the books screens. */
object ConversationsUi {
    /** "Читать" and the "Читаю" shelf. */
    @JvmStatic fun readIcon(): ImageVector = Icons.AutoMirrored.Filled.MenuBook

    @JvmStatic fun searchIcon(): ImageVector = Icons.Filled.Search
}

object ConversationsDialogs {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
}
