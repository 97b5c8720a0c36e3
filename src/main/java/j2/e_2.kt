package j2

import androidx.compose.ui.layout.MeasurePolicy

/** The popup content's measure policy: the children stacked at the top start, the popup as big as the largest. */
object e_2 {
    @JvmField
    val c = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
