/*
 * Exposes the colour-scheme composition local through a static field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

object s0_2 {
    /** The composition local behind `MaterialTheme.colorScheme`. */
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}
