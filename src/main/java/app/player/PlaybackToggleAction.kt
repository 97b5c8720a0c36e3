/*
 * Pauses the player when expanded is true and starts it otherwise, then flips expanded, so the
 * flag also serves as the playing state.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlaybackToggleAction(
    private val player: ExoPlayer,
    private val expanded: MutableState<Boolean>,
    private val action: Int
) : () -> Unit {
    override fun invoke() = perform()

    fun perform() {
        if (expanded.value) player.setPlayWhenReady(false) else player.play()
        expanded.value = !expanded.value
    }
}
