/*
 * Runs one login call, moving the view model's state from loading to either success with the user
 * or an error.
 */
package ui.auth

import ru.velrovia.app.ui.screen.auth.LoginViewModel

class LoginCoroutine(
    val model: LoginViewModel,
    val email: String,
    val password: String
) {
    suspend fun run() {
        model._state.value = LoginLoading
        val result = model.authRepository.login(email, password)
        result.onSuccess { resp -> model._state.value = LoginSuccess(resp.user) }
        // An exception with a null message gets a fixed fallback text.
        result.exceptionOrNull()?.let { e -> model._state.value = LoginError(e.message ?: "Ошибка входа") }
    }
}
