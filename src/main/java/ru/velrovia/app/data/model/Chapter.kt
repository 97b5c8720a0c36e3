package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A chapter with an archive holds manga pages; archiveUrl is null otherwise. content is a novel
 * chapter's text.
 */
data class Chapter(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("archiveUrl")
    val archiveUrl: String?,
    @SerializedName("content")
    val content: String? = null
)
