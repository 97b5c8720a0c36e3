package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A book on one of a user's shelves.
 */
data class ReadingStatus(
    @SerializedName("book")
    val book: Book
)
