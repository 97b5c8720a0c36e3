package app.ui.music

/**
 * State of MusicViewModel: MusicLoading, MusicSuccess(tracks) or MusicError(message).
 */
sealed class MusicState

object MusicLoading : MusicState()
