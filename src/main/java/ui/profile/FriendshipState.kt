package ui.profile

/**
 * Friendship between the signed-in user and the user whose profile is shown.
 */
sealed class FriendshipState {
    object None : FriendshipState()

    object Loading : FriendshipState()

    object Friends : FriendshipState()

    /** The signed-in user sent a request that is not answered yet. */
    object OutgoingRequest : FriendshipState()

    /** The other user sent a request; sending one back accepts it. */
    object IncomingRequest : FriendshipState()

    class Error : FriendshipState()
}
