package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * number is sent as text.
 */
data class CreateChapterRequest(
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("number")
    val number: String
)
