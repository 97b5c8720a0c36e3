/*
 * Sizes and draws a Compose Painter as both a layout and a draw modifier. During measure,
 * modifyConstraints raises the minimum width and height to the painter's intrinsic size after
 * computeScaledSize has scaled it with the content scale, so the wrapped content is at least that
 * large. The intrinsic-size queries use the same two helpers. During draw, the painter is scaled
 * into the laid-out size, placed by the alignment and drawn with the alpha and color filter, and
 * then the wrapped content is drawn over it. The painter's intrinsic size is read on every call,
 * and each path has its own fallback for Size.Unspecified.
 */
package app.ui.painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.times
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

/**
 * Holds no mutable state. All five constructor values feed equals and hashCode, and no inspector
 * info is reported.
 */
class ContentPainterModifier(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
) : InspectorValueInfo(NoInspectorInfo), LayoutModifier, DrawModifier {
    
    /**
     * Takes the child's intrinsic width and widens it, where needed, to the painter scaled into
     * that width and the given height. Without a painter intrinsic size it only asks the child.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int = if (painter.intrinsicSize != Size.Unspecified) {
        val constrainedWidth = modifyConstraints(Constraints(maxHeight = height)).maxHeight
        val measuredWidth = measurable.minIntrinsicWidth(constrainedWidth)
        val scaledSize = computeScaledSize(Size(measuredWidth.toFloat(), height.toFloat()))
        // The larger of the rounded scaled width and the child width. Example: a painter of 100x50
        // with Fit, child width 200 and height 20 gives scale min(2, 0.4) = 0.4, a painter width
        // of 40, and a result of 200.
        maxOf(scaledSize.width.roundToInt(), measuredWidth)
    } else {
        measurable.minIntrinsicWidth(height)
    }
    
    /**
     * Works like the width case with the axes swapped: the painter is scaled into the given width
     * and the child's intrinsic height, and the larger height wins.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int = if (painter.intrinsicSize != Size.Unspecified) {
        val constrainedHeight = modifyConstraints(Constraints(maxWidth = width)).maxWidth
        val measuredHeight = measurable.minIntrinsicHeight(constrainedHeight)
        val scaledSize = computeScaledSize(Size(width.toFloat(), measuredHeight.toFloat()))
        maxOf(scaledSize.height.roundToInt(), measuredHeight)
    } else {
        measurable.minIntrinsicHeight(width)
    }
    
    /**
     * Same steps as minIntrinsicWidth, built on the child's maximum intrinsic width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int = if (painter.intrinsicSize != Size.Unspecified) {
        val constrainedWidth = modifyConstraints(Constraints(maxHeight = height)).maxHeight
        val measuredWidth = measurable.maxIntrinsicWidth(constrainedWidth)
        val scaledSize = computeScaledSize(Size(measuredWidth.toFloat(), height.toFloat()))
        maxOf(scaledSize.width.roundToInt(), measuredWidth)
    } else {
        measurable.maxIntrinsicWidth(height)
    }
    
    /**
     * Same steps as minIntrinsicHeight, built on the child's maximum intrinsic height.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int = if (painter.intrinsicSize != Size.Unspecified) {
        val constrainedHeight = modifyConstraints(Constraints(maxWidth = width)).maxWidth
        val measuredHeight = measurable.maxIntrinsicHeight(constrainedHeight)
        val scaledSize = computeScaledSize(Size(width.toFloat(), measuredHeight.toFloat()))
        maxOf(scaledSize.height.roundToInt(), measuredHeight)
    } else {
        measurable.maxIntrinsicHeight(width)
    }
    
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The child is measured under the narrowed constraints, and the layout takes exactly the
        // child's size.
        val placeable = measurable.measure(modifyConstraints(constraints))
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
    
    override fun ContentDrawScope.draw() {
        // The painter is fitted into the current laid-out size, not its own intrinsic size.
        val scaledSize = computeScaledSize(size)
        // Example: a 100x50 painter in a 100x100 box with Center gives an offset of (0, 25).
        val offsetPosition = alignment.align(
            IntSize(scaledSize.width.roundToInt(), scaledSize.height.roundToInt()),
            IntSize(size.width.roundToInt(), size.height.roundToInt()),
            layoutDirection,
        )
        val offsetX = offsetPosition.x.toFloat()
        val offsetY = offsetPosition.y.toFloat()
        
        // The translation is undone after the painter draws, so the offset applies to the painter
        // only. drawContent then draws the wrapped content at the original origin, on top of the
        // painter.
        drawContext.transform.translate(offsetX, offsetY)
        with(painter) {
            draw(scaledSize, alpha, colorFilter)
        }
        drawContext.transform.translate(-offsetX, -offsetY)
        
        drawContent()
    }
    
    // Scales the painter's intrinsic size into the given size using the content scale
    fun computeScaledSize(sourceSize: Size): Size {
        // isEmpty is true when either side is zero or negative.
        if (sourceSize.isEmpty()) {
            return Size.Zero
        }
        val painterIntrinsics = painter.intrinsicSize
        // A painter without an intrinsic size simply fills the given size.
        if (painterIntrinsics == Size.Unspecified) {
            return sourceSize
        }
        
        // An infinite or NaN painter side takes the source side, so only the finite sides drive
        // the scale.
        val srcWidth = if (painterIntrinsics.width.isInfinite() || painterIntrinsics.width.isNaN()) {
            sourceSize.width
        } else {
            painterIntrinsics.width
        }
        val srcHeight = if (painterIntrinsics.height.isInfinite() || painterIntrinsics.height.isNaN()) {
            sourceSize.height
        } else {
            painterIntrinsics.height
        }
        val originalSize = Size(srcWidth, srcHeight)
        
        val scaleFactor = contentScale.computeScaleFactor(originalSize, sourceSize)
        // A non-finite factor in either axis falls back to the unscaled source size.
        return if (scaleFactor.scaleX.isInfinite() || scaleFactor.scaleX.isNaN() || 
                   scaleFactor.scaleY.isInfinite() || scaleFactor.scaleY.isNaN()) {
            sourceSize
        } else {
            // Example: a 200x100 painter in a 100x100 source with Fit gets factor min(0.5, 1) =
            // 0.5 and becomes 100x50.
            originalSize * scaleFactor
        }
    }
    
    // Narrows the incoming constraints so that their minimum matches the painter's scaled size
    fun modifyConstraints(constraints: Constraints): Constraints {
        val hasFixedW = constraints.hasFixedWidth
        val hasFixedH = constraints.hasFixedHeight
        // Fully fixed constraints leave no room to adjust, so they are returned unchanged.
        if (hasFixedW && hasFixedH) {
            return constraints
        }
        val isConstrained = constraints.hasBoundedWidth && constraints.hasBoundedHeight
        val intrinsics = painter.intrinsicSize
        // Without an intrinsic size, bounded constraints are pinned to their maximum and unbounded
        // ones pass through.
        if (intrinsics == Size.Unspecified) {
            return if (isConstrained) {
                Constraints.fixed(constraints.maxWidth, constraints.maxHeight)
            } else {
                constraints
            }
        }
        
        val finalW: Float
        val finalH: Float
        // When both axes are bounded and one is fixed, the painter is scaled into the whole
        // maximum box.
        if (isConstrained && (hasFixedW || hasFixedH)) {
            finalW = constraints.maxWidth.toFloat()
            finalH = constraints.maxHeight.toFloat()
        } else {
            // Otherwise each intrinsic side is clamped into its range, and a non-finite side uses
            // the minimum.
            finalW = if (intrinsics.width.isInfinite() || intrinsics.width.isNaN()) {
                constraints.minWidth.toFloat()
            } else {
                intrinsics.width.coerceIn(
                    constraints.minWidth.toFloat(),
                    constraints.maxWidth.toFloat(),
                )
            }
            finalH = if (intrinsics.height.isInfinite() || intrinsics.height.isNaN()) {
                constraints.minHeight.toFloat()
            } else {
                intrinsics.height.coerceIn(
                    constraints.minHeight.toFloat(),
                    constraints.maxHeight.toFloat(),
                )
            }
        }
        
        // Example: 0..300 on both axes with a 600x200 painter and Fit gives 300x200, then a scale
        // of 0.5, so the new minimums are 300x100.
        val finalSize = computeScaledSize(Size(finalW, finalH))
        // Only the minimums change. constrainWidth and constrainHeight keep them inside the
        // original range.
        return constraints.copy(
            minWidth = constraints.constrainWidth(finalSize.width.roundToInt()),
            minHeight = constraints.constrainHeight(finalSize.height.roundToInt()),
        )
    }
    
    /**
     * Compares the same five values that hashCode combines, so modifiers built from equal
     * arguments are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterModifier) return false
        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "ContentPainterModifier(painter=$painter, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
