package androidx.compose.material3

/** The colour scheme, as compiled code reads it from [s0_2.a]. */
typealias q0_2 = ColorScheme

/** The colour for content on primary (a button's content), packed in a Long. */
fun q0_2.c(): Long = onPrimary.value.toLong()
