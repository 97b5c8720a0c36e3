package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A rating the current user gave.
 */
data class Rating(
    @SerializedName("rating")
    val rating: Int
)
