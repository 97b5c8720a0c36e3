package app.book.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.book.screen.BookItem
import app.book.screen.BookItemPlain
import app.ui.icons.BookCover
import app.ui.icons.FriendAvatar
import app.ui.profile.ReadingStatusClickAction
import app.ui.profile.RecommendationClickAction
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.data.model.ReadingStatus
import ru.velrovia.app.data.model.Recommendation

// Item content shared by several lists; the variant picks the item type and the click action.
class ListItemContent(
    private val variant: Int,
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Each variant casts the element at index to one fixed type, so a list holding another
        // type throws ClassCastException.
        when (variant) {
            0 -> {
                val book = items[index] as Book
                // Tag 0 marks the full item; the plain variant passes 1.
                BookItem(book, BookSlugCallback(onItemClick, book, 0))
            }
            2 -> {
                val friend = items[index] as Friend
                // Friends pass their id straight to onItemClick, with no action wrapper.
                FriendAvatar(friend) { onItemClick(friend.id) }
            }
            3 -> {
                val recommendation = items[index] as Recommendation
                BookCover(recommendation.book, RecommendationClickAction(onItemClick, recommendation, 0))
            }
            4 -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 0))
            }
            // Variants 4, 5, 6, 8, 9 and any unmatched value all render a ReadingStatus cover and
            // differ only in the action tag, 0 to 5.
            5 -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 1))
            }
            6 -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 2))
            }
            7 -> {
                val recommendation = items[index] as Recommendation
                BookCover(recommendation.book, RecommendationClickAction(onItemClick, recommendation, 1))
            }
            8 -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 3))
            }
            9 -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 4))
            }
            else -> {
                val item = items[index] as ReadingStatus
                BookCover(item.book, ReadingStatusClickAction(onItemClick, item, 5))
            }
        }
    }

    /**
     * The list calls this with the item scope as p1, the index as p2, the composer as p3 and its
     * changed flags as p4.
     * Variant 1 is handled here and never reaches renderItem.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        (content as ComposableLambda)(p1, p2, p3 as Composer, p4 as Int)
    }

    // The Compose compiler makes this block a composable lambda instance taking (scope, index,
    // Composer, Int).
    private val content: @Composable (Any?, Any?) -> Unit = { p1, p2 -> Row(p1, p2) }

    @Composable
    private fun Row(p1: Any?, p2: Any?) {
        when (variant) {
            1 -> {
                val index = p2 as Int
                val book = items[index] as Book
                BookItemPlain(book, BookSlugCallback(onItemClick, book, 1))
            }
            else -> (p1 as LazyItemScope).renderItem(p2 as Int)
        }
    }
}
