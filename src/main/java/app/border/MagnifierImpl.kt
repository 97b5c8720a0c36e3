package app.border

import android.widget.Magnifier
import geometry.Offset
import util.ComposeFunctions

public open class MagnifierImpl(@JvmField public val magnifier: Magnifier) : MagnifierOps {
    // Only the source position is used; the other arguments are ignored.
    override fun show(x: Float, y: Long, size: Long) {
        magnifier.show(Offset.getX(y), Offset.getY(y))
    }

    public fun dismiss() {
        magnifier.dismiss()
    }

    /**
     * The magnifier's width and height packed into one Long.
     */
    public fun getSize(): Long = ComposeFunctions.intSize(magnifier.width, magnifier.height)

    /**
     * Redraws the magnified content at the last shown position without moving the window.
     */
    public fun update() {
        magnifier.update()
    }
}
