package ui.auth

/** Login screen state: [LoginLoading] until the request ends in [LoginSuccess] or [LoginError]. */
sealed class LoginState

object LoginLoading : LoginState()

/** Registration screen state: [LoadingState] until the request ends in [SuccessState] or [ErrorState]. */
sealed class AuthState {
    object LoadingState : AuthState()
}
