package androidx.compose.ui.graphics

/** Colour construction as compiled code calls it. */
object a_2 {
    /** `Color(argb)`, packed in a Long as compiled code passes colours. */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
}
