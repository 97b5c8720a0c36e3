package app.player

import androidx.compose.runtime.DisposableEffectResult

/**
 * Releases the music player when the screen holding [PlayerState] leaves the composition, and
 * clears it, so a second dispose does nothing (what the release action does for a player state).
 */
class PlayerRelease(private val kind: Int, private val state: PlayerState) : DisposableEffectResult {
    override fun dispose() {
        state.player?.release()
        state.player = null
    }
}
