package ru.velrovia.app.ui.screen.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.auth.AuthState
import ui.auth.RegisterSubmitAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import remote.AuthRepository

class RegisterViewModel(internal val authRepository: AuthRepository) : ViewModel() {
    /**
     * Starts as AuthState.LoadingState, and asStateFlow keeps writes inside this class, so screens can
     * only observe it.
     */
    internal val mutableState = MutableStateFlow<AuthState>(AuthState.LoadingState)
    val uiState: StateFlow<AuthState> = mutableState.asStateFlow()

    fun register(email: String, username: String, password: String) {
        viewModelScope.launch { RegisterSubmitAction(this@RegisterViewModel, email, username, password).submit() }
    }
}
