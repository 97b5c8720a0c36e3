package androidx.compose.material3

import androidx.compose.ui.graphics.Color

/** The colour for content on surfaces. */
fun q0_2.d(): Color = onSurface

/** The primary colour, packed in a Long. */
fun q0_2.e(): Long = primary.value.toLong()
