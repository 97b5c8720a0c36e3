/*
 * Exposes the profile screen's state as a read-only StateFlow that starts at ProfileInitialState,
 * and starts a profile load as soon as the view model is created. Loading and logout run as
 * coroutine objects in viewModelScope that are given this view model. fetchProfile fills the state
 * from the users repository and keeps the fetched user as JSON in preferences.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.PreferencesManager
import app.ui.profile.ClearSessionCoroutine
import app.ui.profile.LoadProfileCoroutine
import app.ui.profile.ProfileInitialState
import profileui.ProfileUiState
import app.ui.profile.SuccessState
import repository.AuthRepository
import repository.UsersRepository

class ProfileViewModel(
    private val usersRepository: UsersRepository,
    internal val authRepository: AuthRepository,
    internal val preferencesManager: PreferencesManager,
    internal val gson: Gson
) : ViewModel() {

    /**
     * Internal, so code in the module that is given this view model can write it; screens see only
     * the read-only profileState.
     */
    internal val mutableState = MutableStateFlow<ProfileUiState>(ProfileInitialState)
    val profileState: StateFlow<ProfileUiState> = mutableState.asStateFlow()

    init {
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch(block = LoadProfileCoroutine(this))
    }

    /** Clears the session; the state becomes LoggedOut. */
    fun logout() {
        viewModelScope.launch(block = ClearSessionCoroutine(this))
    }

    /** The rest of the profile (friends, recommendations, shelves) for the stored user id. */
    internal suspend fun load(userId: String) = fetchProfile(userId)

    private suspend fun fetchProfile(userId: String) {
        // If getUser fails, nothing below runs: the state keeps its previous value and no JSON is
        // saved.
        usersRepository.getUser(userId).onSuccess { user ->
            val friends = usersRepository.getUserFriends(userId).getOrNull()?.friends ?: emptyList()
            val recommendations = usersRepository.getUserRecommendations(userId).getOrNull()?.recommendations ?: emptyList()
            val statusResponse = usersRepository.getUserReadingStatus(userId).getOrNull()

            // The state is set before the user JSON is saved, so the screen has the new profile
            // even while the write to preferences is still running.
            mutableState.value = SuccessState(user, friends, recommendations, statusResponse)

            // Stores, as JSON, the user returned by getUser.
            preferencesManager.saveUserJson(gson.toJson(user))
        }
    }
}
