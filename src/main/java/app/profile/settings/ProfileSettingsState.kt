package app.profile.settings

/**
 * State container for ProfileSettingsViewModel.
 */
data class ProfileSettingsState(
 val email: String,
 val username: String,
 val name: String,
 val bio: String,
 val avatar: String,
 val isLoading: Boolean,
 val isSaving: Boolean,
 val isUploadingAvatar: Boolean,
 val error: String,
 val message: String,
 val usernameError: String,
)
