package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The current user's rating of the book, null when not rated.
 */
data class RatingResponse(
    @SerializedName("rating")
    val rating: Int?
)
