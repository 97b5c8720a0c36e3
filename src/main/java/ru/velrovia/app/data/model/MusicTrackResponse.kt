package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

// Single track response model
data class MusicTrackResponse(
    @SerializedName("track")
    val track: MusicTrack
)
