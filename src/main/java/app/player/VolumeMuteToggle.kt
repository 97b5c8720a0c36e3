/*
 * Acts as a click handler that mutes the player or, when already muted, sets it to the stored
 * volume, flipping the shared mute state each time.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/**
 * Click handler that mutes the player, or restores the saved volume when it is muted.
 */
class VolumeMuteToggle(val player: Player, val muted: MutableState<Boolean>, val volume: MutableState<Float>, val kind: Int) : () -> Unit {
    private fun toggleMute() {
        when (kind) {
            0 -> {
                // Unmuting writes volume.value, which this class never changes, so a stored 0.6f
                // comes back after mute then unmute.
                val newVolume = if (muted.value) volume.value else 0f
                player.setVolume(newVolume)
                muted.value = !muted.value
            }
            else -> {
                val newVolume = if (muted.value) volume.value else 0f
                player.setVolume(newVolume)
                muted.value = !muted.value
            }
        }
    }

    /**
     * Every kind value ends in the same toggleMute call.
     */
    override fun invoke() {
        when (kind) {
            0 -> toggleMute()
            else -> toggleMute()
        }
    }
}
