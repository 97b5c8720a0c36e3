/*
 * Builds grid content by running the given block against a new scope, which owns an interval list
 * and a span layout over it.
 */
package app.ui.grid

import interval.IntervalList
import lazylayout.IntervalContent

class LazyGridScope(content: LazyGridScope.() -> Unit) : IntervalContent(), GridScope {

    val spanLayout = SpanLayoutState(this)

    override val intervals: IntervalList = IntervalList()

    /**
     * Properties are set in declaration order, so intervals already exists when the block runs.
     */
    init {
        this.content()
    }

    companion object {
        @JvmField
        val Saver: GridStateSaver = GridStateSaver.InitSaver
    }
}
