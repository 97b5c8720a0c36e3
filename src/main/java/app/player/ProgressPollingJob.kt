/*
 * Every second, and for as long as it runs, copies the player's duration and position in
 * milliseconds into Compose states and sets progress to their ratio. Nothing is updated while the
 * duration is unknown or zero.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class ProgressPollingJob(
    private val player: ExoPlayer,
    private val durationState: androidx.compose.runtime.MutableState<Long>,
    private val positionState: androidx.compose.runtime.MutableState<Long>,
    private val progressState: androidx.compose.runtime.MutableState<Float>
) {
    suspend fun run() {
        while (true) {
            delay(1000)
            if (player.duration > 0) {
                durationState.value = player.duration
                positionState.value = player.currentPosition
                // For example, 30000 of 120000 ms gives 0.25.
                progressState.value = if (durationState.value > 0)
                    positionState.value.toFloat() / durationState.value.toFloat()
                else 0f
            }
        }
    }
}
