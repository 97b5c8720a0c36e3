/*
 * Creates a post through the repository and shows it at the top of the current feed once creation
 * succeeds.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class CreatePostAction(
    private val viewModel: FeedViewModel,
    private val title: String,
    private val body: String?,
    private val tag: String,
    private val section: String,
    private val imageUrl: String
) {
    suspend fun execute() {
        viewModel.postsRepository.createPost(title, body, tag, section, imageUrl)
            .onSuccess { post ->
                val current = (viewModel._state.value as? FeedState.Success)?.posts ?: return@onSuccess
                viewModel._state.value = FeedState.Success(listOf(post) + current)
            }
    }
}
