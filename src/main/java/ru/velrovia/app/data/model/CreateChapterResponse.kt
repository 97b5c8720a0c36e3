package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The created chapter.
 */
data class CreateChapterResponse(
    @SerializedName("id")
    val id: String
)
