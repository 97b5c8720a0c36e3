/*
 * Deletes a post through the repository and, only on success, drops every entry with that id from
 * the shown feed.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class DeletePostAction(
    private val viewModel: FeedViewModel,
    private val postId: String
) {
    suspend fun execute() {
        viewModel.postsRepository.deletePost(postId)
            .onSuccess {
                val current = (viewModel._state.value as? FeedState.Success)?.posts ?: return@onSuccess
                viewModel._state.value = FeedState.Success(current.filter { it.id != postId })
            }
    }
}
