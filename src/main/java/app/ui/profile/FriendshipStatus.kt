package app.ui.profile

import ui.profile.FriendshipState

// The friendship statuses under the names the profile actions use (server values in brackets).

/** ("friends") */
typealias FriendsStatus = FriendshipState.Friends

/** ("pending_received") */
typealias PendingReceivedStatus = FriendshipState.IncomingRequest

/** ("pending_sent") */
typealias PendingSentStatus = FriendshipState.OutgoingRequest

/** Any other value, e.g. "none". */
typealias NoneStatus = FriendshipState.None

/** A friend request is in flight. */
typealias LoadingStatus = FriendshipState.Loading

/** The friend request failed. */
typealias ErrorStatus = FriendshipState.Error

/** The status the user profile screen starts in. */
typealias UserProfileInitialState = FriendshipState.None
