package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Wraps the book list found under the JSON key "books".
 */
data class BooksResponse(
    @SerializedName("books")
    val books: List<Book>
)
