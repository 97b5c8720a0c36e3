/*
 * Draws a media3 PlayerView inside Compose and, while showControls is true, lays a gradient with a
 * bottom bar over it: a progress strip, play/pause, mute, a time readout and an exit-fullscreen
 * button. All playback state comes in as MutableState objects owned by the caller, and the clicks
 * write those states directly, so recomposition updates the icons. The player is driven directly
 * by the play/pause click and by VolumeMuteToggle. Nothing here reads position, duration or
 * progress from the player; the caller must keep them current.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow

/**
 * Video player with an overlay of playback controls.
 * The content is blurred unless shown at full size.
 */
@Composable
fun PlayerControlsOverlay(fullSize: Boolean, player: Player, showControls: MutableState<Boolean>, progress: MutableState<Float>, isPlaying: MutableState<Boolean>, isMuted: MutableState<Boolean>, volume: MutableState<Float>, position: MutableState<Long>, duration: MutableState<Long>, isFullscreen: MutableState<Boolean>) {
    // When fullSize is false the 20dp blur is on this outer Box, so the video and any controls
    // drawn inside it are both blurred.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .blur(if (fullSize) 0.dp else 20.dp)
    ) {
        // The factory builds the PlayerView once; update runs on later recompositions and
        // reassigns player, so a different Player instance passed in is picked up by the same
        // view.
        AndroidView(
            factory = { context -> PlayerView(context).apply { this.player = player } },
            modifier = Modifier
                .fillMaxSize()
                .then(if (fullSize) Modifier else Modifier.fillMaxWidth(0.9f).aspectRatio(16f / 9f).align(Alignment.Center)),
            update = { view -> view.player = player }
        )
        // The overlay is only composed while showControls is true, and nothing in this function
        // sets it, so showing or hiding is left to the caller.
        if (showControls.value) {
            // Transparent at the top fading to 80% black at the bottom darkens the area behind the
            // control bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(0f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.8f)))
            ) {
                // Bottom control bar
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                ) {
                    // Progress bar
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(Color.White.copy(alpha = 0.2f))
                            .clickable { }
                    ) {
                        // progress.value is used as a width fraction of the track, so 0.25f fills
                        // a quarter of it; it is expected to lie between 0 and 1.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress.value)
                                .height(6.dp)
                                .background(Brush.horizontalGradient(listOf(Color(0xFF8B5CF6), Color(0xFFF59E0B))))
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Control buttons row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Play/Pause
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color.White.copy(alpha = 0.2f))
                                .clickable(onClick = {
                                    if (isPlaying.value) player.pause() else player.play()
                                    isPlaying.value = !isPlaying.value
                                }),
                            contentAlignment = Alignment.Center
                        ) {
                            // The enclosing click calls pause or play based on the current
                            // isPlaying and then flips it, so this icon and its label always show
                            // the action the next click will take.
                            Icon(if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = if (isPlaying.value) "Pause" else "Play", modifier = Modifier.size(20.dp), tint = Color.White)
                        }
                        // Volume mute toggle
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(onClick = VolumeMuteToggle(player, isMuted, volume, 0)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The enclosing click runs a fresh VolumeMuteToggle of kind 0 built on
                            // each recomposition, which sets the player volume and flips isMuted,
                            // switching this icon and label.
                            Icon(if (isMuted.value) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp, contentDescription = if (isMuted.value) "Unmute" else "Mute", modifier = Modifier.size(20.dp), tint = Color.White)
                        }
                        // Position / duration display
                        Text("${formatTime(position.value / 1000f)} / ${formatTime(duration.value / 1000f)}", color = Color.White.copy(alpha = 0.9f), fontSize = 12.sp)
                        // Takes all leftover row width so the exit button sits at the right end;
                        // the time text before it divides the millisecond states by 1000f, so
                        // 90500 becomes 90.5 seconds for formatTime.
                        Spacer(modifier = Modifier.weight(1f))
                        // Exit fullscreen button
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(onClick = remember { { isFullscreen.value = false } }),
                            contentAlignment = Alignment.Center
                        ) {
                            // The click lambda is remembered without keys, so one instance is kept
                            // across recompositions and it writes the isFullscreen state passed on
                            // the first composition.
                            Icon(Icons.Filled.FullscreenExit, contentDescription = "Exit Fullscreen", modifier = Modifier.size(20.dp), tint = Color.White)
                        }
                    }
                }
            }
        }
    }
}
