/*
 * Error case of BooksResult holding a message, printed as Error(message=...).
 */
package app.book.detail

data class ErrorResult(
    val message: String,
) : BooksResult() {

    override fun toString(): String = "Error(message=$message)"
}
