/*
 * Provides clip modifiers for nested scrolling, each built once and shared, plus a helper that
 * appends the one matching an orientation.
 */
package app.border

import androidx.compose.ui.draw.DrawModifiers
import clipping.ScrollClipShape
import gestures.Orientation
import ui.Modifier
import ui.ModifierCompanion

public object ScrollDefaults {
    @JvmField
    public val HorizontalNestedModifier: Modifier =
        DrawModifiers.clip(ModifierCompanion.INSTANCE, ScrollClipShape(0))

    @JvmField
    public val VerticalNestedModifier: Modifier =
        DrawModifiers.clip(ModifierCompanion.INSTANCE, ScrollClipShape(1))

    @JvmField
    public val DefaultThickness: Float = 30f

    /**
     * Vertical gets the vertical clip; any other orientation, including Horizontal, gets the
     * horizontal one.
     */
    @JvmStatic
    public fun orientedModifier(modifier: Modifier, orientation: Orientation): Modifier =
        modifier.then(
            when (orientation) {
                Orientation.Vertical -> VerticalNestedModifier
                else -> HorizontalNestedModifier
            },
        )
}
