/*
 * Renders the logout button's inner row: a 20 dp logout icon, an 8 dp gap and a text label, in
 * that order. The private constructor makes the shared instance the only object, and Content
 * extends RowScope, so it is called inside a row.
 */
package app.profile.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout

/**
 * Content of the logout button: icon, spacing and label.
 */
class LogoutButtonContent private constructor() {
    @Composable
    fun RowScope.Content() {
        // No content description, since the label that follows names the action.
        Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Выйти")
    }

    companion object {
        val instance = LogoutButtonContent()
    }
}
