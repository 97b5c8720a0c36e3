package music

import app.ui.music.MusicLoading

/** MusicViewModel's first state. */
typealias NoneStatus = MusicLoading

/** MusicViewModel's state while the tracks load. */
typealias LoadingStatus = MusicLoading
