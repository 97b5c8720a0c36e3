package ru.velrovia.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import app.ui.profile.ProfileInitialState
import profileui.ProfileUiState
import app.ui.profile.SuccessState
import repository.AuthRepository
import repository.UsersRepository

class ProfileViewModel(
    private val usersRepository: UsersRepository,
    private val authRepository: AuthRepository,
    private val preferencesManager: PreferencesManager,
    private val gson: Gson
) : ViewModel() {

    private val _profileState = MutableStateFlow<ProfileUiState>(ProfileInitialState)
    val profileState: StateFlow<ProfileUiState> = _profileState.asStateFlow()

    /**
     * Loading starts as soon as the view model is created; calling loadProfile again later
     * refreshes the state.
     */
    init {
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch {
            // If getProfile fails, nothing is emitted and the state keeps its last value.
            authRepository.getProfile().onSuccess { user ->
                // Загружаем дополнительные данные
                fetchProfile(user.id)
            }
        }
    }

    private suspend fun fetchProfile(userId: String) {
        usersRepository.getUser(userId).onSuccess { user ->
            val friends = usersRepository.getUserFriends(userId).getOrNull()?.friends ?: emptyList()
            val recommendations = usersRepository.getUserRecommendations(userId).getOrNull()?.recommendations ?: emptyList()
            val statusResponse = usersRepository.getUserReadingStatus(userId).getOrNull()

            _profileState.value = SuccessState(user, friends, recommendations, statusResponse)

            // Stores, as JSON, the user returned by getUser, not the one from getProfile.
            preferencesManager.saveUserJson(gson.toJson(user))
        }
    }
}
