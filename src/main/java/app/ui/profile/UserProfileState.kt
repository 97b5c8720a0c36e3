package app.ui.profile

import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.Recommendation
import ru.velrovia.app.data.model.User

/**
 * State of another user's profile screen.
 */
sealed class UserProfileState {
    object LoadingState : UserProfileState()

    data class ErrorState(val message: String) : UserProfileState()

    /** The user with friends, recommendations and shelves; the last three may be empty or null. */
    data class SuccessState(
        val user: User,
        val friends: List<Friend>,
        val recommendations: List<Recommendation>,
        val readingStatus: ReadingStatusResponse?,
    ) : UserProfileState()
}

/** The state the user profile screen starts in. */
typealias UserProfileFormState = UserProfileState.LoadingState
