/*
 * Draws one track as a card row with a 48 dp cover or placeholder tile, a weighted text column,
 * and PlaybackLabel at the end. Only isPlaying decides what the label shows.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.player.MusicTrack
import app.ui.music.PlaybackLabel
import coil.compose.AsyncImage
import components.AppCard

/** A row of the track list: cover, title, artist and the playing state (PlaybackLabel); a tap plays it. */
@Composable
fun TrackItem(track: MusicTrack, isPlaying: Boolean, onClick: () -> Unit) {
    // The clickable is on the card's modifier, so a tap anywhere on the card calls onClick.
    AppCard(Modifier.fillMaxWidth().clickable(onClick = onClick), 16.dp, 12.dp) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no cover URL, a tile with a white note icon takes the same 48 dp, which keeps
            // the text columns aligned across rows.
            if (track.coverUrl != null) {
                AsyncImage(
                    model = track.coverUrl,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    Modifier.size(48.dp).background(Color(0xFF8B5CF6), RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.MusicNote, null, tint = Color.White)
                }
            }
            // The weight gives the column only the width left after the cover, the spacing and the
            // label. Long titles then ellipsize instead of pushing the label out.
            Column(Modifier.weight(1f)) {
                Text(
                    track.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                // One line with no overflow set, so a long artist name is clipped, Text's default.
                Text(
                    track.artist,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // PlaybackLabel returns a lambda, which is invoked directly with the current composer
            // and 0 as its change flags.
            PlaybackLabel(isPlaying)(currentComposer, 0)
        }
    }
}
