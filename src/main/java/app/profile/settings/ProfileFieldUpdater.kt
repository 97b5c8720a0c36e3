/*
 * Acts as a text change callback that copies the new value into one field of the view model's form
 * state, chosen by fieldId.
 */
package app.profile.settings

import ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel

/**
 * Writes an edited username, name or bio into the view model's form state.
 */
class ProfileFieldUpdater(
    private val viewModel: ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel,
    private val fieldId: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (fieldId) {
            // Field 0 stores the username lowercased and recomputes its error on every change; 1
            // is name, and any other id is bio.
            0 -> viewModel.formState.value = viewModel.formState.value.copy(username = value.lowercase(), usernameError = ProfileSettingsViewModel.validateUsername(value))
            1 -> viewModel.formState.value = viewModel.formState.value.copy(name = value)
            else -> viewModel.formState.value = viewModel.formState.value.copy(bio = value)
        }
    }
}
