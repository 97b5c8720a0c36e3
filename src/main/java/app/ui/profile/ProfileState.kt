package app.ui.profile

/**
 * State of the own-profile screen. Success (SuccessState.kt) carries the loaded profile.
 */
sealed class ProfileState {
    object Loading : ProfileState()

    /** No stored session: the screen offers the login button. */
    object LoggedOut : ProfileState()

    /** The stored user could not be read; the screen offers a retry. */
    class Error : ProfileState()
}

/** The state the profile screen starts in. */
typealias ProfileInitialState = ProfileState.Loading

/** The profile's success state under the name ProfileViewModel uses. */
typealias SuccessState = Success
