package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * liked tells whether the current user likes the post.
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
    val comments: List<PostComment>
)
