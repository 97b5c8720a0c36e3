/*
 * Success result that carries the loaded book list and prints it.
 */
package app.book.detail

data class BooksSuccess(val books: List<Any?>) : BooksResult() {
    override fun toString(): String = "Success(books=$books)"
}
