@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.grid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.ui.unit.Dp

/** The smallest column width of adaptive columns (private in foundation). */
val GridCells.Adaptive.minSize: Dp
    get() = javaClass.getDeclaredField("minSize").apply { isAccessible = true }.get(this) as Dp

/** `LazyGridSlots(sizes, positions)` */
fun GridSlots(sizes: IntArray, positions: IntArray): Any = LazyGridSlots(sizes, positions)
