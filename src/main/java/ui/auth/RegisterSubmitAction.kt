/*
 * Runs one registration attempt through the view model's authRepository and writes each phase into
 * the view model's mutableState: LoadingState first, then SuccessState with the returned user or
 * ErrorState.
 */
package ui.auth

import ru.velrovia.app.ui.screen.auth.RegisterViewModel

/**
 * Publishes the loading state, then the result of the registration request.
 */
class RegisterSubmitAction(
    private val viewModel: RegisterViewModel,
    private val login: String,
    private val password: String,
    private val displayName: String,
) {
    suspend fun submit() {
        viewModel.mutableState.value = AuthState.LoadingState

        viewModel.authRepository.register(login, password, displayName)
            .onSuccess {
                viewModel.mutableState.value = SuccessState(it.user)
            }
            .onFailure {
                // An exception with a null message falls back to the fixed default text.
                viewModel.mutableState.value = ErrorState(it.message ?: "Ошибка регистрации")
            }
    }
}
