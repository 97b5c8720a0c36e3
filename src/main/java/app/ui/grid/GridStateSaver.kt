/*
 * A two-argument function object whose result depends on kind. Kind 0 ignores its arguments and
 * returns a one-cell ItemSpan. Every other kind returns the scroll index and offset of the second
 * argument.
 */
package app.ui.grid

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class GridStateSaver(val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Default span: every item takes one cell.
            0 -> ItemSpan(1)
            else -> {
                // Throws ClassCastException unless the second argument is a GridState; the first
                // argument is never read.
                val state = p2 as GridState
                listOf(state.scrollPosition.index, state.scrollPosition.scrollOffset)
            }
        }
    }

    companion object {
        @JvmField
        val InitSaver = GridStateSaver(0)

        @JvmField
        val ListSaver = GridStateSaver(1)
    }
}
