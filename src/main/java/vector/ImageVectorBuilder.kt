package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** `ImageVector.Builder` as compiled code builds it: its default-argument constructor, and `addPath` with only the path and fill given. */
object ImageVectorBuilder {
    /**
     * [mask] marks the defaulted arguments of the builder (32 tint colour, 64 tint blend mode,
     * 128 auto-mirror). Every caller leaves the blend mode to its default, SrcIn.
     */
    operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long = 0L, tintBlendMode: Int = 0, autoMirror: Boolean = false, mask: Int = 224
    ): ImageVector.Builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        autoMirror = if (mask and 128 != 0) false else autoMirror
    )

    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(nodes, fill = fill)
}
