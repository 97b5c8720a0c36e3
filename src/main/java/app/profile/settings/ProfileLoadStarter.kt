/*
 * Fetches the user profile from the repository and copies it into the view model's form state,
 * setting isLoading before the request and clearing it afterwards.
 */
package app.profile.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel

/**
 * Loads the profile into the form state within the view model's scope.
 */
class ProfileLoadStarter(private val viewModel: ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        // Launched in the view model's scope, so invoke returns once the job starts and the load
        // outlives the caller's scope.
        viewModel.viewModelScope.launch {
            viewModel.formState.value = viewModel.formState.value.copy(isLoading = true)
            // Null name or bio become empty strings; on failure, earlier field values stay and a
            // fixed fallback text is used when the exception has no message.
            viewModel.userRepository.fetchProfile()
                .onSuccess { profile ->
                    viewModel.formState.value = viewModel.formState.value.copy(
                        email = profile.email,
                        username = profile.username,
                        name = profile.name ?: "",
                        bio = profile.bio ?: "",
                        avatar = ProfileSettingsViewModel.resolveUrl(viewModel, profile.avatar),
                        isLoading = false
                    )
                }
                .onFailure { e ->
                    viewModel.formState.value = viewModel.formState.value.copy(isLoading = false, error = e.message ?: "Ошибка загрузки профиля")
                }
        }
    }
}
