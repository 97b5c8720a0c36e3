package ru.velrovia.app.data.api

/**
 * url is where the uploaded file is served.
 */
data class UploadResponse(
    val url: String
)
