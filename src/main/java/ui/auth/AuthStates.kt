package ui.auth

import kotlinx.coroutines.flow.MutableStateFlow

/** Login screen state: [LoginLoading] until the request ends in [LoginSuccess] or [LoginError]. */
sealed class LoginState

object LoginLoading : LoginState()

/** Registration screen state: [LoadingState] until the request ends in [SuccessState] or [ErrorState]. */
sealed class AuthState {
    object LoadingState : AuthState()
}

/** Publishes a new value of the state flow. */
internal fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
