package app.player

import androidx.media3.exoplayer.ExoPlayer

/**
 * Pauses the given player by clearing playWhenReady, which keeps the current position.
 */
class StopPlaybackJob(private val player: ExoPlayer) { suspend fun run() { player.setPlayWhenReady(false) } }
