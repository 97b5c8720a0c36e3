/*
 * Draws one profile settings label or icon, chosen by a fixed index stored in each shared
 * companion instance. The private constructor means only these seven instances exist, and Content
 * switches on the index each time it composes.
 */
package app.profile.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit

/**
 * Labels and icons shown on the profile settings screen.
 */
class ProfileFieldLabelContent private constructor(val sceneIndex: Int) {
    @Composable
    fun Content() {
        // Indexes 0 to 5 have their own branches; 6, used by bioLabel, reaches the else branch, as
        // would any other value.
        when (sceneIndex) {
            0 -> Text(text = "Настройки профиля")
            // Index 1, held by editAvatarIcon, draws the back arrow with no content description.
            1 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            2 -> Icon(Icons.Filled.Edit, contentDescription = "Edit avatar", modifier = Modifier.size(16.dp))
            3 -> Text(text = "Email")
            4 -> Text(text = "Имя пользователя")
            5 -> Text(text = "Имя")
            else -> Text(text = "О себе")
        }
    }

    companion object {
        val profileTitle = ProfileFieldLabelContent(0)
        val editAvatarIcon = ProfileFieldLabelContent(1)
        val editAvatarButton = ProfileFieldLabelContent(2)
        val emailLabel = ProfileFieldLabelContent(3)
        val usernameLabel = ProfileFieldLabelContent(4)
        val nameLabel = ProfileFieldLabelContent(5)
        val bioLabel = ProfileFieldLabelContent(6)
    }
}
