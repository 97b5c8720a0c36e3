package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the post list found under the JSON key "posts".
 */
data class PostsResponse(
    @SerializedName("posts")
    val posts: List<Post>
)
