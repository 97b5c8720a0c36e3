/*
 * Sends a like or unlike depending on the current liked flag, then flips that post's flag and
 * count in the shown feed.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class ToggleLikeAction(
    private val liked: Boolean,
    private val viewModel: FeedViewModel,
    private val postId: String
) {
    suspend fun execute() {
        if (liked) viewModel.postsRepository.unlikePost(postId)
        else viewModel.postsRepository.likePost(postId)

        val current = (viewModel._state.value as? FeedState.Success)?.posts ?: return
        // For example, a liked post with 5 likes becomes unliked with 4; other posts are kept as
        // they are.
        val updated = current.map { p ->
            if (p.id == postId) p.copy(
                liked = !liked,
                likeCount = if (liked) p.likeCount - 1 else p.likeCount + 1
            ) else p
        }
        viewModel._state.value = FeedState.Success(updated)
    }
}
