/*
 * Click handler that applies one player command to a shared PlayerState, picked by an action code:
 * 0 collapses the panel, 1 goes to the previous track, 2 toggles play/pause, 3 goes to the next
 * track, and any other code toggles the panel.
 */
package app.player

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class PlayerCommandLambda(private val state: PlayerState, private val action: Int) : () -> Unit {
    override fun invoke() = perform()

    fun perform() {
        when (action) {
            0 -> state.isExpanded.value = false
            1 -> {
                val track = state.currentTrack ?: return
                val list = state.playlist
                // With an empty queue, playTrack restarts the current track and rebuilds the queue
                // around it.
                if (list.isEmpty()) {
                    state.playTrack(track, null)
                    return
                }
                // Clamped at 0, so on the first track this returns without replaying.
                val newIdx = (state.trackIndex - 1).coerceAtLeast(0)
                if (newIdx == state.trackIndex) return
                state.trackIndex = newIdx
                state.playTrack(list[newIdx], null)
            }
            2 -> {
                if (state.isPlaying) {
                    state.player?.setPlayWhenReady(false)
                } else {
                    state.player?.play()
                }
                // isPlaying is flipped even when player is null.
                state.isPlaying = !state.isPlaying
            }
            3 -> {
                val track = state.currentTrack ?: return
                val list = state.playlist
                if (list.isEmpty()) {
                    state.playTrack(track, null)
                    return
                }
                // With 3 tracks, index 1 moves to 2, while index 2 stays and returns.
                val newIdx = (state.trackIndex + 1).coerceAtMost(list.lastIndex)
                if (newIdx == state.trackIndex) return
                state.trackIndex = newIdx
                state.playTrack(list[newIdx], null)
            }
            else -> state.isExpanded.value = !state.isExpanded.value
        }
    }
}
