/*
 * Lays out a playback row with a round play/pause toggle beside a seek slider, with elapsed and
 * total time labels under the slider. Every value is read from the caller's MutableState holders,
 * so the row recomposes when they change. The toggle only flips isPlaying and makes no call on the
 * player itself, while slider changes go to a PlayerActionLambda built with the player and
 * progressState.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Icon
import androidx.compose.foundation.shape.RoundedCornerShape
import playback.PlayerActionLambda
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow

@Composable
fun PlayerControlsLambda(
    isPlaying: MutableState<Boolean>,
    progressState: MutableState<Float>,
    durationState: MutableState<Float>,
    player: ExoPlayer
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(50) rounds each corner by half the side, which turns the 48dp box
        // into a circle.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(Color(0xFF8B5CF6), RoundedCornerShape(50))
                .clickable { isPlaying.value = !isPlaying.value },
            contentAlignment = Alignment.Center
        ) {
            // The icon and its description follow the current state, Pause while playing and Play
            // otherwise, so the button shows what a tap would do.
            Icon(
                imageVector = if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (isPlaying.value) "Pause" else "Play",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
        // weight(1f) gives this column all the width left after the 48dp button and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A duration of 0 or less falls back to 0f..1f, so the range is never empty. A
            // duration of 90 gives 0f..90f, in the same unit as progressState.
            Slider(
                value = progressState.value,
                onValueChange = PlayerActionLambda(1, player, progressState),
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..(if (durationState.value > 0f) durationState.value else 1f),
                colors = SliderDefaults.colors(
                    thumbColor = Color(0xFFF59E0B),
                    activeTrackColor = Color(0xFF8B5CF6)
                )
            )
            // SpaceBetween pins the position label to the left edge and the duration label to the
            // right, and both are formatted through formatTime.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = formatTime(progressState.value),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = formatTime(durationState.value),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
