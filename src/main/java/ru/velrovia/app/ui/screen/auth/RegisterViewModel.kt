package ru.velrovia.app.ui.screen.auth

import androidx.lifecycle.ViewModel
import auth.RegisterLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import remote.AuthRepository

class RegisterViewModel(private val authRepository: AuthRepository) : ViewModel() {
    /**
     * Starts as RegisterLoading, and asStateFlow keeps writes inside this class, so screens can
     * only observe it.
     */
    private val _uiState = MutableStateFlow<RegisterLoading>(RegisterLoading)
    val uiState: StateFlow<RegisterLoading> = _uiState.asStateFlow()
}
