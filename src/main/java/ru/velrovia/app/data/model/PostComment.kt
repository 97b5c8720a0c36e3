package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A comment on a post.
 */
data class PostComment(
    @SerializedName("id")
    val id: String,
    @SerializedName("content")
    val content: String
)
