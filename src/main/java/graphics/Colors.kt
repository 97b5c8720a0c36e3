package graphics

import androidx.compose.ui.graphics.Color

/** Colours in compiled form: a Color's packed value as a Long. */
object Colors {
    @JvmField val white: Long = Color.White.value.toLong()
    @JvmField val black: Long = Color.Black.value.toLong()
}

/** A solid brush of a packed colour. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor =
    androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
