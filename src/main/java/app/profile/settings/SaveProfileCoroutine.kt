/*
 * Sends the edited profile to the repository, suspending the caller until it answers, and records
 * success or failure in the form state.
 */
package app.profile.settings

/**
 * Saves the edited profile and reports the outcome in the form state.
 */
class SaveProfileCoroutine(private val viewModel: ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel) {
    suspend operator fun invoke() {
        // Clearing error and message first keeps a previous outcome from showing while this save
        // runs.
        viewModel.formState.value = viewModel.formState.value.copy(isSaving = true, error = "", message = "")
        // On success, only username is taken from the returned profile; name, bio and avatar keep
        // their edited values.
        viewModel.userRepository.updateProfile(
            username = viewModel.formState.value.username,
            name = viewModel.formState.value.name,
            bio = viewModel.formState.value.bio,
            avatar = viewModel.formState.value.avatar
        )
            .onSuccess { updatedProfile ->
                viewModel.formState.value = viewModel.formState.value.copy(
                    isSaving = false,
                    username = updatedProfile.username,
                    message = "Сохранено!"
                )
            }
            .onFailure { e ->
                viewModel.formState.value = viewModel.formState.value.copy(isSaving = false, error = e.message ?: "Ошибка сохранения")
            }
    }
}
