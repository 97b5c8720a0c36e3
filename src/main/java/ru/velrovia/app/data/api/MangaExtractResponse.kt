/*
 * Holds a chapter's image strings together with its page count.
 */
package ru.velrovia.app.data.api

data class MangaExtractResponse(
    val images: List<String>,
    val pageCount: Int
)
