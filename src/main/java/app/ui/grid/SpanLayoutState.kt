/*
 * Maps grid item indices to rows for a fixed spanCount, counting items as the entries of the
 * scope's interval list. getRow gives a row's start index and one-cell spans, getRowIndex divides
 * by spanCount, and getSpanOfItem asks the owning interval's span function. spanCount starts at 0
 * and must be set above zero before getRowIndex is used on a non-empty grid.
 */
package app.ui.grid

import line.LineConfiguration

class SpanLayoutState(gridContent: LazyGridScope) {
    var spanCount = 0
    val gridContent = gridContent
    var spans: List<ItemSpan> = emptyList()
    val lineItems = ArrayList<LineBucket>().apply { add(LineBucket(0, 0)) }
    val spanStarts = ArrayList<Int>()

    fun getRow(row: Int): LineConfiguration {
        val spanCount = this.spanCount
        val startIndex = row * spanCount
        val itemCount = this.getItemCount()
        // Example: spanCount 3 and 7 items give row 2 a start of 6 and end min(3, 1) = 1. A row
        // past the last item gets 0 spans.
        val end = minOf(spanCount, itemCount - startIndex).coerceAtLeast(0)
        val spanList = this.spans
        // The list stored in spans is reused while rows keep the same length. Otherwise a new list
        // of one-cell spans replaces it.
        val spans = if (end == spanList.size) {
            spanList
        } else {
            ArrayList<ItemSpan>(end).also { list ->
                repeat(end) { list.add(ItemSpan(1)) }
                this.spans = list
            }
        }
        return LineConfiguration(startIndex, spans)
    }

    fun getRowIndex(index: Int): Int {
        if (getItemCount() <= 0) return 0
        // An index at or past the item count throws IllegalArgumentException, while an empty grid
        // returns 0 for any index.
        require(index < getItemCount())
        return index / this.spanCount
    }

    fun getItemCount(): Int = this.gridContent.intervals.size

    fun getSpanOfItem(index: Int): Int {
        val target = this.gridContent.intervals.get(index)
        // The span function gets the index within its own interval: for an interval starting at
        // 10, item 12 becomes 2.
        val idx = index - target.startIndex
        val span = (target.value as GridItem).span.invoke(DefaultSpanScope, idx)
        return span.value.toInt()
    }
}
