/*
 * Keeps icon and text slots for the profile top bar and menu as single composable values, so every
 * call site passes the same lambda instance.
 */
package app.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Reusable top bar and menu contents
object TopBarContentLambda {
    /**
     * Carries a content description for accessibility and takes its onSurface tint from the
     * current theme.
     */
    val settingsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = "Настройки",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    val logoutText: @Composable () -> Unit = {
        Text("Выйти")
    }

    /**
     * An auto-mirrored icon flips in right-to-left layouts. With a null description it is treated
     * as decorative.
     */
    val exitIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ExitToApp,
            contentDescription = null,
        )
    }

    /**
     * Has no content description and no explicit tint, so it uses the default icon color.
     */
    val personIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Person,
            contentDescription = null,
        )
    }

    /**
     * Auto-mirrored, so the arrow points the other way in right-to-left layouts.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Назад",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
