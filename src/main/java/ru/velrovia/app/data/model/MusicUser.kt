package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

// User attached to a MusicTrack
data class MusicUser(
    @SerializedName("id")
    val id: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?
)
