/*
 * Draws a component's content, then a black overlay over the component's full area whose strength
 * depends on the three interaction states given at construction.
 */
package app.border

import composer.MutableStateHolder
import composer.StateHolder
import drawscope.ContentDrawScope
import drawscope.DrawScope
import graphics.Color
import node.NodeDrawScope

public class InteractionHighlight(
    isPressed: MutableStateHolder<Boolean>,
    isHovered: MutableStateHolder<Boolean>,
    isFocused: MutableStateHolder<Boolean>,
) : InteractionIndicationFactory {

    @JvmField
    public val pressed: StateHolder<Boolean> = isPressed

    @JvmField
    public val hovered: StateHolder<Boolean> = isHovered

    @JvmField
    public val focused: StateHolder<Boolean> = isFocused

    /**
     * Pressed takes precedence over hovered and focused. Pressed gives a 0.3 alpha overlay,
     * hovered or focused alone gives 0.1, and with none set only the content is drawn.
     */
    override fun ContentDrawScope.drawIndication() {
        val scope = this as NodeDrawScope
        scope.drawContent()
        val isPressed = pressed.value
        val canvas = scope.canvasScope
        val color: Long
        if (isPressed) {
            color = Color.copy(Color.Black, 0.3f)
        } else {
            if (!hovered.value && !focused.value) {
                return
            }
            color = Color.copy(Color.Black, 0.1f)
        }
        DrawScope.drawRect(scope, color, 0L, canvas.drawSize(), 122)
    }
}
