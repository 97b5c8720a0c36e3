package androidx.compose.ui.graphics

object a_2 {
    /** `Color(argb)` as compiled code passes colours: the packed value in a Long. */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
}
