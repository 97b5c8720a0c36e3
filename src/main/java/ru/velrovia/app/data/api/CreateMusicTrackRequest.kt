package ru.velrovia.app.data.api

/**
 * Request for adding a music track
 */
data class CreateMusicTrackRequest(
    val title: String,
    val artist: String? = null,
    val audioUrl: String,
    val coverUrl: String? = null
)
