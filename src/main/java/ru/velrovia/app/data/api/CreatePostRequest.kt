package ru.velrovia.app.data.api

/**
 * Request for creating a post
 */
data class CreatePostRequest(
    val content: String,
    val bookId: String? = null,
    val mediaUrl: String? = null,
    val videoUrl: String? = null,
    val musicUrl: String? = null
)
