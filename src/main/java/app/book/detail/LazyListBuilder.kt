/*
 * Fills a lazy list or lazy grid with one item per element of items, picking a content-type
 * function and an item renderer by variant number. Invoked with a scope, variants 2, 11, 13 and 19
 * add list items and variant 4 adds grid items. Any other variant treats its argument as an index
 * and returns mapper applied to that element. The builder nests itself this way: the contentType
 * it hands to items is another LazyListBuilder with an index variant, so the lazy layout calls it
 * once per index to get that item's content type.
 */
package app.book.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.ui.profile.PlaceholderLambda

class LazyListBuilder(
    val items: List<Any?>,
    val mapper: (Any?) -> Any?,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * Takes mapper first, the argument order buildItems and buildGridItems use for nested
     * builders.
     */
    constructor(
        mapper: (Any?) -> Any?,
        items: List<Any?>,
        variant: Int
    ) : this(items, mapper, variant)

    override fun invoke(param: Any?): Any? =
        when (variant) {
            2 -> (param as LazyListScope).buildItems()
            11 -> (param as LazyListScope).buildItems()
            13 -> (param as LazyListScope).buildItems()
            19 -> (param as LazyListScope).buildItems()
            4 -> {
                (param as LazyGridScope).buildGridItems()
            }
            else -> {
                // Index variants such as 1, 3, 10, 12 and 18 land here; for example variant 10
                // called with 3 returns mapper(items[3]).
                invoke((param as Number).toInt())
            }
        }

    fun LazyListScope.buildItems() {
        // Variant 19 takes the else branch, as does any variant other than 2, 11 or 13.
        when (variant) {
            2 -> {
                items(
                    count = items.size,
                    key = null,
                    contentType = LazyListBuilder(ContentTransitionLambda.nullVariantTwo, items, 1),
                    itemContent = ListScopeLambda(items, mapper, 0)
                )
            }
            11 -> {
                items(
                    count = items.size,
                    key = null,
                    contentType = LazyListBuilder(PlaceholderLambda.INSTANCE_0, items, 10),
                    itemContent = ListScopeLambda(items, mapper, 2)
                )
            }
            13 -> {
                items(
                    count = items.size,
                    key = null,
                    contentType = LazyListBuilder(PlaceholderLambda.INSTANCE_1, items, 12),
                    itemContent = ListScopeLambda(items, mapper, 3)
                )
            }
            else -> {
                items(
                    count = items.size,
                    key = null,
                    contentType = LazyListBuilder(PlaceholderLambda.INSTANCE_6, items, 18),
                    itemContent = ListScopeLambda(items, mapper, 7)
                )
            }
        }
    }

    private fun LazyGridScope.buildGridItems() {
        items(
            count = items.size,
            key = null,
            span = null,
            contentType = LazyListBuilder(ContentTransitionLambda.nullVariantThree, items, 3),
            itemContent = ListScopeLambda(items, mapper, 1)
        )
    }

    /**
     * An index outside items throws IndexOutOfBoundsException from the list lookup.
     */
    operator fun invoke(index: Int) = mapper(items[index])
}
