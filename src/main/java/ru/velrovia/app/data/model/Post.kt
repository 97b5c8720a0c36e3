package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * liked tells whether the current user likes the post. The post card shows the author, the text and
 * the attachment (mediaUrl picture, videoUrl, musicUrl).
 */
data class Post(
    @SerializedName("id")
    val id: String,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("liked")
    val liked: Boolean,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("comments")
    val comments: List<PostComment>,
    @SerializedName("content")
    val content: String?,
    @SerializedName("author")
    val author: User?,
    @SerializedName("mediaUrl")
    val mediaUrl: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("musicUrl")
    val musicUrl: String?
)
