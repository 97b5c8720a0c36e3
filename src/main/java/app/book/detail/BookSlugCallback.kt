/*
 * Wraps onClick as a no-argument function that passes book.slug; both id branches call it
 * identically.
 */
package app.book.detail

import ru.velrovia.app.data.model.Book

class BookSlugCallback(
    val onClick: (String) -> Unit,
    val book: Book,
    val id: Int
) : () -> Unit {
    override fun invoke() = when (id) {
        0 -> onClick.invoke(book.slug)
        else -> onClick.invoke(book.slug)
    }
}
