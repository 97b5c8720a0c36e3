/*
 * Backs the profile settings form with a MutableStateFlow of ProfileSettingsState that starts with
 * empty strings and false flags, exposed read-only as reader. Loading and saving are passed to
 * ProfileLoadStarter and SaveProfileCoroutine, launched in viewModelScope with this view model.
 * The avatar upload runs here and writes the resolved URL into the form. saveSettings checks the
 * username locally before any save is launched.
 */
package ru.velrovia.app.ui.screen.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.ProfileRepository
import ru.velrovia.app.data.api.AppConfig
import app.profile.settings.ProfileSettingsState
import android.content.Context
import android.net.Uri
import app.profile.settings.ProfileLoadStarter
import app.profile.settings.SaveProfileCoroutine

class ProfileSettingsViewModel(internal val userRepository: ProfileRepository) : ViewModel() {
    internal val formState = MutableStateFlow(
        ProfileSettingsState("", "", "", "", "", false, false, false, "", "", "")
    )
    val reader = formState.asStateFlow()

    /** Fills the form from the signed-in user's profile. */
    fun loadProfile() {
        viewModelScope.launch { ProfileLoadStarter(this@ProfileSettingsViewModel)(this) }
    }

    /** Uploads the picked image; its URL becomes the form's avatar, saved with the next save. */
    fun uploadAvatar(uri: Uri, context: Context) {
        // Sets the upload flag and clears the last error before the request, so the UI can show
        // progress; both outcomes below reset the flag.
        formState.value = formState.value.copy(isUploadingAvatar = true, error = "")
        viewModelScope.launch {
            userRepository.uploadAvatar(uri, context)
                .onSuccess { url -> formState.value = formState.value.copy(isUploadingAvatar = false, avatar = resolveUrl(this@ProfileSettingsViewModel, url)) }
                .onFailure { e -> formState.value = formState.value.copy(isUploadingAvatar = false, error = e.message ?: "Ошибка загрузки аватара") }
        }
    }

    fun saveSettings() {
        val state = formState.value

        // 1. Валидация Username
        val userError = validateUsername(state.username)
        // An invalid username stops the save: only usernameError is set and no coroutine is
        // launched.
        if (userError.isNotEmpty()) {
            formState.value = formState.value.copy(usernameError = userError)
            return
        }

        viewModelScope.launch {
            SaveProfileCoroutine(this@ProfileSettingsViewModel)()
        }
    }

    companion object {
        /**
         * Checks run in order, so length errors come before character errors: "ab" gives the
         * minimum-length message, while "Ab_1" passes the length checks and fails the pattern,
         * which allows only lowercase Latin letters, digits and underscore. An empty result means
         * valid.
         */
        fun validateUsername(username: String) = when {
            username.length < 3 -> "Минимум 3 символа"
            username.length > 20 -> "Максимум 20 символов"
            !username.matches(Regex("^[a-z0-9_]+$")) -> "Только латиница, цифры и _"
            else -> ""
        }

        fun resolveUrl(viewModel: ProfileSettingsViewModel, path: String?): String {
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
