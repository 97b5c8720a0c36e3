package app.player

import kotlinx.coroutines.delay

class PlayerProgressPoller(
    private val player: PlayerState
) {
    suspend fun poll() {
        // Stops once isPlaying is false. Each pass waits 100ms, then converts milliseconds to
        // seconds, so 90000 becomes 90.0.
        while (player.isPlaying) {
            delay(100)
            player.player?.let {
                player.position = it.currentPosition / 1000f
                player.duration = it.duration / 1000f
            }
        }
    }
}
