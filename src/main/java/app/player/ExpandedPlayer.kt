/*
 * Draws the open player from PlayerState, reading the track, position, duration, isPlaying and
 * volume. User actions go back through PlayerCommandLambda and PlayerSeekLambda, each control
 * choosing a variant number. Two launched effects, keyed on state, run alongside the composition.
 * Whenever the state they read changes, the panel recomposes with the new values.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow

/**
 * The open player panel: the track, collapse, the seek slider with its times, previous, play/pause
 * and next, and the volume slider. While playing the position is polled (PlayerProgressPoller);
 * the volume goes to the player as it changes (PlayerSeeker).
 */
@Composable
fun ExpandedPlayer(state: PlayerState) {
    // This effect is keyed on isPlaying, so each start or stop cancels the running poll and
    // launches a new one.
    LaunchedEffect(state.isPlaying) { PlayerProgressPoller(state).poll() }
    // This effect restarts on each volume change and cancels the previous run, so PlayerSeeker
    // always works with the latest value; this is the effect's coroutine scope.
    LaunchedEffect(state.volume) { PlayerSeeker(state).seek(this) }
    // Both sliders share one colour set, an amber thumb and a violet active track, the same values
    // as the theme's secondary and primary.
    val sliderColors = SliderDefaults.colors(thumbColor = Color(0xFFF59E0B), activeTrackColor = Color(0xFF8B5CF6))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the titles only the width the button leaves, so a long title ends
            // in an ellipsis instead of pushing the button out.
            Column(Modifier.weight(1f)) {
                Text(
                    state.currentTrack?.title ?: "",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    state.currentTrack?.artist ?: "",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The button beside the track uses command variant 0 with icon 0.
            IconButton(onClick = PlayerCommandLambda(state, 0)) { PlayerButtonIcons(0) }
        }
        // A duration of zero or less would give an empty range, so it falls back to 0f..1f; for
        // example, with duration 0f and position 0f the thumb sits at the start. Drags go to seek
        // variant 1.
        Slider(
            value = state.position,
            onValueChange = { PlayerSeekLambda(state, 1)(it) },
            valueRange = 0f..(if (state.duration > 0f) state.duration else 1f),
            colors = sliderColors
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(formatTime(state.position), style = MaterialTheme.typography.labelSmall)
            Text(formatTime(state.duration), style = MaterialTheme.typography.labelSmall)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = PlayerCommandLambda(state, 1)) { PlayerButtonIcons(1) }
            // Variant 2 toggles playback, and the icon and its description follow isPlaying;
            // previous and next use variants 1 and 3.
            IconButton(onClick = PlayerCommandLambda(state, 2)) {
                Icon(if (state.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (state.isPlaying) "Pause" else "Play")
            }
            IconButton(onClick = PlayerCommandLambda(state, 3)) { PlayerButtonIcons(2) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.AutoMirrored.Filled.VolumeUp, null)
            // The slider keeps the default 0f..1f range, so volume is treated as a fraction in
            // that range and changes go to seek variant 2.
            Slider(value = state.volume, onValueChange = { PlayerSeekLambda(state, 2)(it) }, colors = sliderColors)
        }
    }
}
