package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A user's three shelves.
 */
data class ReadingStatusResponse(
    @SerializedName("reading")
    val reading: List<ReadingStatus>,
    @SerializedName("read")
    val read: List<ReadingStatus>,
    @SerializedName("wantToRead")
    val wantToRead: List<ReadingStatus>
)
