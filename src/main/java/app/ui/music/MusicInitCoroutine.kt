package app.ui.music

import ru.velrovia.app.ui.screen.music.MusicViewModel
import y7.f0_2

class MusicInitCoroutine(
    val viewModel: MusicViewModel
) : suspend (f0_2) -> Unit {
        /**
         * Delegates to loadMusic; the coroutine scope argument is not used.
         */
        override suspend fun invoke(scope: f0_2) {
            viewModel.loadMusic()
        }
    }
