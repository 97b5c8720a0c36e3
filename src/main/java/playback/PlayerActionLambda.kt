package playback

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** The inline audio player's slider: seeks to the value (seconds) and shows it at once. */
class PlayerActionLambda(
    private val kind: Int,
    private val player: ExoPlayer,
    private val progressState: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        player.seekTo((value * 1000).toLong())
        progressState.value = value
    }
}
