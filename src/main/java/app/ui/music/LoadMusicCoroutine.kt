/*
 * Suspend function object that asks the view model's repository for music tracks and writes the
 * outcome into the view model's mutable state. Success publishes the track list, and failure
 * publishes an error state with a fallback message when the exception has none.
 */
package app.ui.music

import ru.velrovia.app.ui.screen.music.MusicViewModel
import kotlinx.coroutines.CoroutineScope

class LoadMusicCoroutine(
    val viewModel: MusicViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.fetchMusicTracks()
        result.onSuccess { tracks ->
            viewModel.mutableState.value = MusicSuccess(tracks)
        }.onFailure { error ->
            viewModel.mutableState.value =
                MusicError(error.message ?: "Failed to load music")
        }
    }
}
