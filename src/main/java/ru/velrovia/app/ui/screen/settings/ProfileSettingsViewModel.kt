package ru.velrovia.app.ui.screen.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.ProfileRepository
import ru.velrovia.app.data.api.AppConfig
import app.profile.settings.ProfileSettingsState

class ProfileSettingsViewModel(private val userRepository: ProfileRepository) : ViewModel() {
    private val _profileState = MutableStateFlow(
        ProfileSettingsState("", "", "", "", "", false, false, false, "", "", "")
    )
    val reader = _profileState.asStateFlow()

    fun saveSettings() {
        val state = _profileState.value

        // 1. Валидация Username
        val userError = validateUsername(state.username)
        // Stops at the first failing rule and saves nothing.
        if (userError.isNotEmpty()) {
            _profileState.value = _profileState.value.copy(usernameError = userError)
            return
        }

        viewModelScope.launch {
            userRepository.updateProfile(state.username)
        }
    }

    companion object {
        /**
         * Rules are checked in order, so "ab" reports the minimum length and "Ab_1" reports bad
         * characters. An empty result means valid.
         */
        private fun validateUsername(username: String) = when {
            username.length < 3 -> "Минимум 3 символа"
            username.length > 20 -> "Максимум 20 символов"
            !username.matches(Regex("^[a-z0-9_]+$")) -> "Только латиница, цифры и _"
            else -> ""
        }

        /**
         * Null or empty gives "". Absolute http(s) URLs pass through unchanged. Relative paths
         * join BASE_URL with exactly one slash: base ".../api" and "/a.png" give ".../api/a.png".
         */
        private fun ProfileSettingsViewModel.resolveUrl(path: String?): String {
            if (path.isNullOrEmpty()) return ""
            return if (path.startsWith("http://") || path.startsWith("https://")) {
                path
            } else {
                val baseUrl = AppConfig.BASE_URL
                val normalizedBase = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
                normalizedBase + path.removePrefix("/")
            }
        }
    }
}
