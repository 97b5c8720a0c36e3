package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

// Track list response model
data class MusicTracksResponse(
    @SerializedName("tracks")
    val tracks: List<MusicTrack>
)
