package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A book a user recommends.
 */
data class Recommendation(
    @SerializedName("book")
    val book: Book
)
