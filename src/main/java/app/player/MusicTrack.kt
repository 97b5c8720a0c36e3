/*
 * One playable track; PlayerState matches tracks by id and plays audioUrl.
 */
package app.player

data class MusicTrack(
    val id: String,
    val title: String,
    val artist: String,
    val coverUrl: String?,
    val audioUrl: String
)
