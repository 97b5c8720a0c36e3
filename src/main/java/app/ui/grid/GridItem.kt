/*
 * Holds one interval entry of the grid: a span function that maps a local index to an ItemSpan, a
 * type function and the composable item content.
 */
package app.ui.grid

import composition.ComposableBlock
import interval.IntervalEntry
import itemtypes.ItemType
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

class GridItem(
    span: Function2<SpanScope, Int, ItemSpan>,
    type: ItemType,
    item: ComposableBlock
) : IntervalEntry {
    /**
     * Always null, so these entries supply no key function.
     */
    override val key: Function1<Int, Any>? = null
    val span: Function2<SpanScope, Int, ItemSpan> = span
    override val type: Function1<Int, Any?> = type
    val itemContent: Function4<*, *, *, *> = item
}
