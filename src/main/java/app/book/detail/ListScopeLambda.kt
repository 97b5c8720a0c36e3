package app.book.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.profile.PlaceholderLambda

/**
 * The itemContent of [LazyListBuilder]'s lists and grid: for each index, the row of
 * [ListItemContent]'s [variant] (0 book, 1 grid book, 2 friend, 3 and 7 recommendations), whose
 * clicks go to [mapper].
 */
internal fun <S> ListScopeLambda(items: List<Any?>, mapper: (Any?) -> Any?, variant: Int): @Composable S.(Int) -> Unit {
    val row = ListItemContent(variant, items) { mapper(it) }
    return { index -> row(this, index, currentComposer, 0) }
}

/** The null content types of [LazyListBuilder]'s friend and recommendation rows. */
internal val PlaceholderLambda.Companion.INSTANCE_0 get() = PlaceholderLambda.FIRST
internal val PlaceholderLambda.Companion.INSTANCE_1 get() = PlaceholderLambda.SECOND
internal val PlaceholderLambda.Companion.INSTANCE_6 get() = PlaceholderLambda.SEVENTH
