package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the list found under the JSON key "recommendations".
 */
data class RecommendationsResponse(
    @SerializedName("recommendations")
    val recommendations: List<Recommendation>
)
