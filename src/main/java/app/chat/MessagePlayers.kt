/*
 * Plays a chat message's video or audio. Each player composable gets its own ExoPlayer, built and
 * prepared for the URL and released when it leaves composition. VideoPlayer keeps its UI state in
 * remembered MutableStates, runs a polling job and a fullscreen job, and passes everything to
 * PlayerControlsOverlay. MusicPlayer drives playback from its isPlaying flag.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.player.FullscreenToggleJob
import app.player.PlayerControlsLambda
import app.player.PlayerControlsOverlay
import app.player.ProgressPollingJob
import app.player.StopPlaybackJob
import kotlinx.coroutines.delay

/** A player of its own for one message's media, released when the message leaves the screen. */
@Composable
private fun rememberMessagePlayer(url: String): ExoPlayer {
    val context = LocalContext.current
    // Keyed on url: a new URL builds a new player, and the DisposableEffect keyed on that player
    // releases the old one.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    return player
}

/** A message's video with its controls (PlayerControlsOverlay), position polled each second. */
@Composable
fun VideoPlayer(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val player = rememberMessagePlayer(url)
    val showControls = remember { mutableStateOf(true) }
    val progress = remember { mutableStateOf(0f) }
    val isPlaying = remember { mutableStateOf(false) }
    val isMuted = remember { mutableStateOf(false) }
    val volume = remember { mutableStateOf(1f) }
    val position = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    val isFullscreen = remember { mutableStateOf(false) }
    // Restarts only when the player instance changes, so one polling job runs per URL.
    LaunchedEffect(player) { ProgressPollingJob(player, duration, position, progress).run() }
    // Keyed on the flag's value, so each toggle cancels the running job and starts another.
    LaunchedEffect(isFullscreen.value) { FullscreenToggleJob(context, isFullscreen).run() }
    Box(modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp))) {
        PlayerControlsOverlay(true, player, showControls, progress, isPlaying, isMuted, volume, position, duration, isFullscreen)
    }
}

/**
 * A message's audio: play/pause and the seek slider (PlayerControlsLambda). The button flips the
 * playing flag; the player follows it, and its position (seconds) is polled while playing.
 */
@Composable
fun MusicPlayer(url: String, modifier: Modifier = Modifier) {
    val player = rememberMessagePlayer(url)
    val isPlaying = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0f) }
    val duration = remember { mutableStateOf(0f) }
    // Each change of the flag cancels this coroutine and starts a new one, which either plays or
    // runs StopPlaybackJob.
    LaunchedEffect(isPlaying.value) {
        if (isPlaying.value) player.play() else StopPlaybackJob(player).run()
        while (isPlaying.value) {
            // Duration is negative until the media length is known, so nothing is copied before
            // then. For example, 95000 ms becomes 95.0 seconds.
            if (player.duration > 0) {
                duration.value = player.duration / 1000f
                progress.value = player.currentPosition / 1000f
            }
            // Polls twice a second; cancellation at this delay ends the loop once the flag flips.
            delay(500)
        }
    }
    Box(modifier) { PlayerControlsLambda(isPlaying, progress, duration, player) }
}
