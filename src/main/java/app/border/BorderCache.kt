/*
 * Holds an optional bitmap, canvas and draw scope, plus a mutable path.
 */
package app.border

public data class BorderCache(
    public val imageBitmap: z0.b0_2? = null,
    public val canvas: z0.p_2? = null,
    public val canvasDrawScope: b1.c_2? = null,
    public var borderPath: z0.f0_2? = null
  )
