package x3

/** The player under its obfuscated name. */
typealias q_2 = androidx.media3.exoplayer.ExoPlayer
