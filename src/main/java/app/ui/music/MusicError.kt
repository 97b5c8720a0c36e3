/*
 * Error state of the music screen, carrying a displayable message.
 */
package app.ui.music

data class MusicError(val message: String) : MusicState() {
    override fun toString(): String = "Error(message=$message)"
}
