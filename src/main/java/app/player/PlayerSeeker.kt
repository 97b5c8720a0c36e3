package app.player

import kotlinx.coroutines.CoroutineScope

class PlayerSeeker(
    private val player: PlayerState
) {
    suspend fun seek(scope: CoroutineScope) {
        // Only sends volume to the player. Nothing happens while no player is attached.
        player.player?.volume = player.volume
    }
}
