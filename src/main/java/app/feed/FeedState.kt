package app.feed

import ru.velrovia.app.data.model.Post

/** State of the feed list: FeedViewModel holds it, the app/feed actions write it. */
sealed class FeedState {
    object Loading : FeedState()
    data class Success(val posts: List<Post>) : FeedState()
    data class Error(val message: String) : FeedState()
}
