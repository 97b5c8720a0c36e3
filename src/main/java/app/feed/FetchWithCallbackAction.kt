/*
 * Calls the repository's uploadFile with key and param and passes the resulting string to the
 * callback only on success; on failure nothing is invoked.
 */
package app.feed

import ru.velrovia.app.ui.screen.feed.FeedViewModel

class FetchWithCallbackAction(
    private val viewModel: FeedViewModel,
    private val key: String,
    private val param: String,
    private val callback: (String) -> Unit
) {
    suspend fun execute() {
        viewModel.postsRepository.uploadFile(key, param)
            .onSuccess { url ->
                callback(url)
            }
    }
}
