/*
 * Sends a new comment through the view model's repository and, on success, patches that post in
 * the current feed instead of reloading it.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class AddCommentAction(
    private val viewModel: FeedViewModel,
    private val postId: String,
    private val commentText: String
) {
    suspend fun execute() {
        viewModel.postsRepository.createComment(postId, commentText)
            .onSuccess { comment ->
                val current = (viewModel._state.value as? FeedState.Success)?.posts ?: return@onSuccess
                // For example, a count of 3 becomes 4, with the new comment appended.
                val updated = current.map { p ->
                    if (p.id == postId) p.copy(
                        commentCount = p.commentCount + 1,
                        comments = p.comments + comment
                    ) else p
                }
                viewModel._state.value = FeedState.Success(updated)
            }
    }
}
