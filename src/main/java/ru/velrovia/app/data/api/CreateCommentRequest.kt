package ru.velrovia.app.data.api

/**
 * Request for creating a comment
 */
data class CreateCommentRequest(
    val content: String
)
