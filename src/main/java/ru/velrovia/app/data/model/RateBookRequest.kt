package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * rating is 1 to 5.
 */
data class RateBookRequest(
    @SerializedName("rating")
    val rating: Int
)
