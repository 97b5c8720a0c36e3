package profileui

/** The own-profile state under the name ProfileViewModel uses. */
typealias ProfileUiState = app.ui.profile.ProfileState
