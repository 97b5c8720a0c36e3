package ui

import androidx.compose.ui.Modifier

/** `Modifier.Companion`, the empty Modifier that modifier chains start from. */
object ModifierCompanion {
    @JvmField val instance: Modifier = Modifier
}
