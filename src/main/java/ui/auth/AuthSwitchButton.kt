/*
 * Renders the primary-colored prompt for switching between login and registration. Index 0 gives
 * the register prompt and every other index gives the login prompt, with one companion instance
 * for each.
 */
package ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AuthSwitchButton(val index: Int) {
    @Composable
    fun render(scope: RowScope) {
        when (index) {
            0 -> Text("Нет аккаунта? Регистрация", color = MaterialTheme.colorScheme.primary)
            else -> Text("Уже есть аккаунт? Войти", color = MaterialTheme.colorScheme.primary)
        }
    }

    companion object {
        val registerButton: AuthSwitchButton = AuthSwitchButton(0)
        val loginButton: AuthSwitchButton = AuthSwitchButton(1)
    }
}
