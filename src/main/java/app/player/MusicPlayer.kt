/*
 * Draws the floating music player: a round toggle button in the bottom-end corner and, while the
 * panel is expanded, a card above it holding ExpandedPlayer. PlayerContent ties a PlayerState to
 * its ExoPlayer through three effects: a listener that clears isPlaying when playback ends, a
 * once-per-second poll of duration and position, and a volume push. LocalPlayerState throws if it
 * is read without a provided PlayerState. formatTime turns seconds into m:ss.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import components.AppCard

val LocalPlayerState = staticCompositionLocalOf<PlayerState> { error("MusicPlayerState not provided") }

@Composable
fun PlayerContent(state: PlayerState) {
    DisposableEffect(Unit) {
        // With no player, the effect registers nothing and disposes to a no-op.
        val p = state.player ?: return@DisposableEffect onDispose { }
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    state.isPlaying = false
                }
            }
        }
        p.addListener(listener)
        // Keyed on Unit, so the listener is added once on entering composition and removed when
        // PlayerContent leaves it.
        onDispose { p.removeListener(listener) }
    }

    // Update progress
    LaunchedEffect(state.isPlaying) {
        // Restarted each time isPlaying changes; the loop ends only when player is null or the
        // effect is cancelled.
        while (true) {
            val p = state.player ?: break
            // ExoPlayer reports a negative duration while unknown; skipping keeps the last values.
            // Both values are seconds.
            if (p.duration > 0) {
                // For example, a duration of 215000 ms is stored as 215.0.
                state.duration = p.duration / 1000f
                state.position = p.currentPosition / 1000f
            }
            kotlinx.coroutines.delay(1000)
        }
    }

    // Volume
    LaunchedEffect(state.volume) {
        // Runs on first composition and on each volume change, so the starting 0.7 is applied too.
        state.player?.setVolume(state.volume)
    }

    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        if (state.isExpanded.value) {
            AppCard(
                Modifier.width(320.dp).padding(bottom = 80.dp),
                16.dp,
                16.dp,
                Color(0xFF8B5CF6).copy(alpha = 0.6f)
            ) {
                ExpandedPlayer(state)
            }
        }

        // Round toggle button that opens and collapses the panel
        Box(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .size(56.dp)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(0xFF8B5CF6), Color(0xFF9333EA))))
                .clickable(onClick = PlayerCommandLambda(state, 4)),
            contentAlignment = Alignment.Center
        ) {
            // The equalizer icon shows only while a track is loaded and playing. The click
            // handler's action 4 falls into PlayerCommandLambda's else branch, which flips
            // isExpanded.
            Icon(
                imageVector = if (state.currentTrack != null && state.isPlaying) Icons.Filled.GraphicEq else Icons.Filled.MusicNote,
                contentDescription = if (state.isExpanded.value) "\u0421\u0432\u0435\u0440\u043d\u0443\u0442\u044c"
                else "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043b\u0435\u0435\u0440",
                modifier = Modifier.size(28.dp),
                tint = Color.White
            )
        }
    }
}

fun formatTime(seconds: Float): String {
    // Truncates toward zero and never wraps into hours: 125.9 gives 2:05, and 3725 gives 62:05.
    val totalSeconds = seconds.toInt()
    val mins = totalSeconds / 60
    val secs = totalSeconds % 60
    return "$mins:${secs.toString().padStart(2, '0')}"
}
