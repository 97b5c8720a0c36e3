/*
 * Fetches up to 20 posts, moving the shared feed state from Loading to either Success or Error.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class LoadPostsAction(private val viewModel: FeedViewModel) {
    suspend fun execute() {
        viewModel._state.value = FeedState.Loading
        viewModel.postsRepository.getPosts(limit = 20)
            .onSuccess { response ->
                viewModel._state.value = FeedState.Success(response.posts)
            }
            .onFailure { e ->
                viewModel._state.value = FeedState.Error(e.message ?: "Ошибка загрузки")
            }
    }
}
