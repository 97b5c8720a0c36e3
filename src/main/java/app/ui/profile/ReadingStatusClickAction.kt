/*
 * A no-argument callback that, on each call, passes the id of the book held by readingStatus to
 * onClick.
 */
package app.ui.profile

import ru.velrovia.app.data.model.ReadingStatus

class ReadingStatusClickAction(
    private val onClick: (String) -> Unit,
    private val readingStatus: ReadingStatus,
    private val variant: Int,
) : () -> Unit {
    private fun dispatchClick() {
        onClick(readingStatus.book.id)
    }

    override fun invoke() = dispatchClick()
}
