package app.users.state

/**
 * State of the users list: UsersLoading, UsersLoaded or UsersLoadError.
 */
sealed class UsersLoadState

object UsersLoading : UsersLoadState()

/** The users list state under the name UsersViewModel uses. */
typealias UsersListState = UsersLoadState
