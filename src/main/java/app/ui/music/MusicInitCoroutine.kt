/*
 * Suspend function object that ignores the scope it receives and starts loading by calling the
 * view model's loadMusic.
 */
package app.ui.music

import ru.velrovia.app.ui.screen.music.MusicViewModel
import kotlinx.coroutines.CoroutineScope

class MusicInitCoroutine(
    val viewModel: MusicViewModel
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.loadMusic()
        }
    }
