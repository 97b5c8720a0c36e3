/*
 * Holds button label slots as RowScope composables, matching Material 3 button content, and keeps
 * them as object values so each use shares one instance.
 */
package app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Reusable button contents
object ButtonContentLambda {
    val login: @Composable RowScope.() -> Unit = {
        Text("Войти")
    }

    val retry: @Composable RowScope.() -> Unit = {
        Text("Повторить")
    }

    val retryAgain: @Composable RowScope.() -> Unit = {
        Text("Повторить")
    }
}
