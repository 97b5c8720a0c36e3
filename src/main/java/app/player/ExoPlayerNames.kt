package app.player

import androidx.media3.exoplayer.ExoPlayer

/** The player's members under the names compiled code calls them by. */

/** `seekTo(positionMs)`; [command] is the seek command the player checks (5, in the current item). */
fun ExoPlayer.h(command: Int, positionMs: Long) = seekTo(positionMs)

/** `currentPosition`, in ms. */
fun ExoPlayer.v(): Long = currentPosition

/** `duration`, in ms. */
fun ExoPlayer.A(): Long = duration

/** `volume = value` */
fun ExoPlayer.U(value: Float) = setVolume(value)
