/*
 * Renders one of a fixed set of auth field labels as Compose text, chosen by an integer index. The
 * companion exposes one prebuilt instance for each index from 0 to 4.
 */
package ui.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AuthFieldLambda(val index: Int) {
    @Composable
    fun render() {
        // Indices 0 and 2 show the same text. Index 4, used by passwordRegisterLabel, falls to the
        // else branch, which repeats the index-1 text.
        when (index) {
            0 -> Text("Email")
            1 -> Text("Пароль")
            2 -> Text("Email")
            3 -> Text("Имя пользователя")
            else -> Text("Пароль")
        }
    }

    companion object {
        val emailLabel: AuthFieldLambda = AuthFieldLambda(0)
        val passwordLabel: AuthFieldLambda = AuthFieldLambda(1)
        val emailRegisterLabel: AuthFieldLambda = AuthFieldLambda(2)
        val usernameLabel: AuthFieldLambda = AuthFieldLambda(3)
        val passwordRegisterLabel: AuthFieldLambda = AuthFieldLambda(4)
    }
}
