package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * type is "book", "manga" or "light_novel". chapters may be absent.
 */
data class Book(
    @SerializedName("id")
    val id: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("author")
    val author: String?,
    @SerializedName("avgRating")
    val avgRating: Double,
    @SerializedName("chapters")
    val chapters: List<Chapter>?
)
