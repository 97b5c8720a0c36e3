/*
 * Reacts to a layout size by always storing it on owner. Only when the size differs from the
 * stored one does it resize all eight edge effects, then call update and show.
 */
package app.border

import geometry.Size
import kotlin.jvm.internal.Lambda
import unit.IntSize
import util.ComposeFunctions

public class SizeChangeHandler(
    @JvmField public val owner: MagnifierState,
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val size = (p1 as IntSize).packedValue
        val changed = !Size.areEqual(ComposeFunctions.toSize(size), owner.center)
        owner.center = ComposeFunctions.toSize(size)
        if (changed) {
            // IntSize packs width in the high 32 bits and height in the low 32, so width 1080 and
            // height 1920 unpack from (1080 shl 32) or 1920.
            val width = (size shr 32).toInt()
            val height = (size and 0xFFFFFFFFL).toInt()
            // Top and bottom effects take (width, height), left and right ones (height, width).
            owner.topEffect.setSize(width, height)
            owner.bottomEffect.setSize(width, height)
            owner.leftEffect.setSize(height, width)
            owner.rightEffect.setSize(height, width)
            owner.topEffectMirror.setSize(width, height)
            owner.bottomEffectMirror.setSize(width, height)
            owner.leftEffectMirror.setSize(height, width)
            owner.rightEffectMirror.setSize(height, width)
            owner.update()
            owner.show()
        }
    }
}
