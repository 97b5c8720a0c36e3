package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the current user recommends the book.
 */
data class ToggleRecommendationResponse(
    @SerializedName("recommended")
    val recommended: Boolean
)
