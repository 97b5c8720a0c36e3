package ru.velrovia.app.ui.screen.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.auth.LoginCoroutine
import ui.auth.LoginLoading
import ui.auth.LoginState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import remote.AuthRepository

class LoginViewModel(internal val authRepository: AuthRepository) : ViewModel() {
    /**
     * Screen state starts as LoginLoading, and callers can only observe it through the read-only
     * uiState.
     */
    internal val _state = MutableStateFlow<LoginState>(LoginLoading)
    val uiState: StateFlow<LoginState> = _state.asStateFlow()

    fun login(email: String, password: String) {
        viewModelScope.launch { LoginCoroutine(this@LoginViewModel, email, password).run() }
    }
}
