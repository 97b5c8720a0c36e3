package app.ui.grid

import androidx.compose.ui.unit.Dp

/**
 * The names ScreenContent kind 0 (a copy of LazyVerticalGrid's adaptive column measure, which the
 * library does itself) reads: the column setting and the measured column sizes and positions.
 */
interface GridColumns

class AdaptiveColumns(val minSize: Dp) : GridColumns

class GridSlots(val sizes: IntArray, val positions: IntArray)
