package app.player

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class PlayerState(context: Context) {
    var currentTrack by mutableStateOf<MusicTrack?>(null)
    var isPlaying by mutableStateOf(false)
    val isExpanded = mutableStateOf(false)
    var position by mutableStateOf(0f)
    var duration by mutableStateOf(0f)
    var volume by mutableStateOf(0.7f)
    var player: ExoPlayer? = ExoPlayer.Builder(context).build()

    /** Current queue. */
    val playlist = mutableListOf<MusicTrack>()
    /** Index of current track in [playlist], or -1. */
    var trackIndex = -1

    fun playTrack(track: MusicTrack, queue: List<MusicTrack>? = null) {
        currentTrack = track
        val idx = when {
            // Caller provided a (possibly new) queue explicitly.
            queue != null -> {
                playlist.clear()
                playlist.addAll(queue)
                // If the track is absent from the queue, index 0 is used while currentTrack stays
                // the given track.
                queue.indexOfFirst { it.id == track.id }.takeIf { it >= 0 } ?: 0
            }
            // Already in queue - DON'T reset the queue, just point trackIndex at the track
            playlist.any { it.id == track.id } -> {
                // trackIndex is kept while it points at this track; otherwise it moves to the track's first match.
                if (playlist.getOrNull(trackIndex)?.id != track.id) {
                    trackIndex = playlist.indexOfFirst { it.id == track.id }
                }
                trackIndex
            }
            // New track not in queue - start fresh
            else -> {
                playlist.clear()
                playlist.add(track)
                0
            }
        }
        trackIndex = idx
        // Setting a new media item replaces what was loaded, so the track starts from its
        // beginning.
        player?.let {
            val item = MediaItem.fromUri(track.audioUrl)
            it.setMediaItem(item)
            it.prepare()
            it.play()
        }
        // Set even when there is no player.
        isPlaying = true
        // Any call to playTrack opens the panel.
        isExpanded.value = true
    }
}
