/*
 * Success state of the music screen, holding the loaded track list.
 */
package app.ui.music

data class MusicSuccess(val tracks: List<*>) : MusicState() {
    override fun toString(): String = "Success(tracks=$tracks)"
}
