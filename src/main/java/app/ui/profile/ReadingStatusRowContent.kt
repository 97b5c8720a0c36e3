/*
 * Fills a lazy row with one reading-status list from the response, chosen by kind: 0 and 3 use
 * reading, 1 and 4 use read, and any other value uses wantToRead. Kinds 3 to 5 show the same lists
 * as 0 to 2 but pass a SECONDARY key selector and different numbers to LazyListBuilder and
 * ListItemContent. Each branch hands lazyScopeCall the list size as the item count, so the row
 * holds one entry per list element. Clicked items are cast to String before they reach
 * onItemClick.
 */
package app.ui.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.book.detail.LazyListBuilder
import app.book.detail.ListItemContent
import app.lazylist.LazyScopeImpl
import app.lazylist.lazyScopeCall
import ru.velrovia.app.data.model.ReadingStatus
import ru.velrovia.app.data.model.ReadingStatusResponse

/**
 * Контент полосы из [LazyListScope]: элементы одного из списков [response]
 * (читаю / прочитано / хочу прочитать), выбранного по [kind].
 */
class ReadingStatusRowContent(
    val response: ReadingStatusResponse,
    val onItemClick: (String) -> Unit,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Any kind outside 0 to 4, including negative values, falls to the else branch and shows
        // wantToRead.
        when (kind) {
            0 -> {
                // An empty list passes zero as the count, so the row shows no items, but
                // lazyScopeCall is still made.
                val list = response.reading
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.READING, list, 14),
                    composableLambdaInstance(-632812321, true, ListItemContent(4, list) { onItemClick(it as String) }),
                )
            }
            1 -> {
                val list = response.read
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.READ, list, 15),
                    composableLambdaInstance(-632812321, true, ListItemContent(5, list) { onItemClick(it as String) }),
                )
            }
            2 -> {
                val list = response.wantToRead
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.WANT_TO_READ, list, 16),
                    composableLambdaInstance(-632812321, true, ListItemContent(6, list) { onItemClick(it as String) }),
                )
            }
            // This uses the same reading list as kind 0 but a different selector and numbers, so
            // both rows can show the same books.
            3 -> {
                val list = response.reading
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.SECONDARY_READING, list, 20),
                    composableLambdaInstance(-632812321, true, ListItemContent(8, list) { onItemClick(it as String) }),
                )
            }
            4 -> {
                val list = response.read
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.SECONDARY_READ, list, 21),
                    composableLambdaInstance(-632812321, true, ListItemContent(9, list) { onItemClick(it as String) }),
                )
            }
            else -> {
                val list = response.wantToRead
                (scope as LazyScopeImpl).lazyScopeCall(
                    list.size,
                    null,
                    LazyListBuilder(ReadingStatusKeySelector.SECONDARY_WANT_TO_READ, list, 22),
                    composableLambdaInstance(-632812321, true, ListItemContent(10, list) { onItemClick(it as String) }),
                )
            }
        }
    }
}
