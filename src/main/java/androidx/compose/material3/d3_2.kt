/*
 * Turns a flat NavigationBarItem call, made with a composer, change flags and a default bitmask,
 * into the composable call on the given RowScope. For each defaultable argument, a set bit picks
 * the library default and a clear bit picks the passed value.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import runtime.emit

/** Compiled-form calls of NavigationBarItem. */
object d3_2 {
    /**
     * `NavigationBarItem`; [default] marks the arguments left to their defaults (8 modifier,
     * 16 enabled, 64 alwaysShowLabel, 128 colors, 256 interactionSource).
     */
    @JvmStatic
    fun b(
        scope: RowScope, selected: Boolean, onClick: () -> Unit, icon: (Composer, Int) -> Any?, modifier: Modifier?,
        enabled: Boolean, label: ((Composer, Int) -> Any?)?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int
    ) {
        composer.emit {
            // A null label stays null; otherwise the two-argument lambda is wrapped so it runs
            // with the current composer and 0 as its change flags.
            val labelContent: (@Composable () -> Unit)? = label?.let { { it(currentComposer, 0) } }
            // Example: default 136 (8 + 128) gives Modifier and the default colors. A modifier or
            // colors that is not defaulted must be non-null, or the !! throws.
            scope.NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = { icon(currentComposer, 0) },
                modifier = if (default and 8 != 0) Modifier else modifier!!,
                enabled = if (default and 16 != 0) true else enabled,
                label = labelContent,
                alwaysShowLabel = if (default and 64 != 0) true else alwaysShowLabel,
                colors = if (default and 128 != 0) NavigationBarItemDefaults.colors() else colors!!,
                interactionSource = if (default and 256 != 0) null else interactionSource
            )
        }
    }
}
