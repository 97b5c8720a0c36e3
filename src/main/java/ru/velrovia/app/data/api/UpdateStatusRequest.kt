/*
 * Body that carries a book's new reading status as a plain string.
 */
package ru.velrovia.app.data.api

data class UpdateStatusRequest(
    val status: String
)
