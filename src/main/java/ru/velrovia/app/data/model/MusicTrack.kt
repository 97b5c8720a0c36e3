/*
 * Holds one music track as Gson reads it from JSON. Title and audioUrl are declared non-null,
 * while artist, coverUrl and the attached MusicUser may be null.
 */
package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

data class MusicTrack(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("artist")
    val artist: String?,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("audioUrl")
    val audioUrl: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("user")
    val user: MusicUser?
)
