package ru.velrovia.app.ui.screen.auth

import androidx.lifecycle.ViewModel
import ui.auth.LoginLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import remote.AuthRepository

class LoginViewModel(private val authRepository: AuthRepository) : ViewModel() {
    /**
     * Screen state starts as LoginLoading, and callers can only observe it through the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow<LoginLoading>(LoginLoading)
    val uiState: StateFlow<LoginLoading> = _uiState.asStateFlow()
}
