/*
 * Fills the draw area with the colour y and with the brush z at alpha A, then calls a() on the
 * node in every case. When B is the very z0.i0_2.a object, drawing goes through b1.g_2 helpers
 * with no outline. Otherwise B.c(...) yields an outline that is filled as a rectangle, a path or a
 * rounded rectangle. That outline is cached in E together with the size C, layout direction D and
 * shape F it was built for, so these public fields carry state from one draw to the next.
 */
package app.border

public class p_2 : u0.o_2(), o1.s_2 {
    public var A: Float = 0f
    public var B: z0.o0_2? = null
    public var C: y0.f_2? = null
    public var D: h2.j_2? = null
    public var E: z0.i0_2? = null
    public var F: z0.o0_2? = null
    public var y: Long = 0L
    public var z: z0.n_2? = null

    override fun b1.f_2.f() {
      if (this@p_2.B === z0.i0_2.a) {
        if (this@p_2.y != z0.r_2.i) {
          b1.g_2.r(this, this@p_2.y, 0L, 0L, 126)
        }
        val brush = this@p_2.z
        if (brush != null) {
          b1.g_2.J(this, brush, 0L, 0L, this@p_2.A, null, 118)
        }
      } else {
        val node = this as o1.n0_2
        val size = node.c.g()
        val lastSize = this@p_2.C
        y0.f_2.b
        val canvasScope = node.c

        // The cached outline is reused while size, layout direction and shape are unchanged
        val outline: z0.i0_2
        // C is null before the first draw, so that pass always builds the outline. Because C and E
        // are written together at the end, E is non-null whenever the reuse branch runs.
        if (lastSize !is y0.f_2 || size != lastSize.a || node.layoutDirection != this@p_2.D || this@p_2.F != this@p_2.B) {
          outline = this@p_2.B!!.c(canvasScope.g(), node.layoutDirection, this)
        } else {
          outline = this@p_2.E!!
        }

        // A y equal to z0.r_2.i skips the colour fill, while the brush fill below is still drawn
        // if z is set.
        val colorUnspecified = this@p_2.y == z0.r_2.i
        val fill = b1.j_2.a
        if (!colorUnspecified) {
          val color = this@p_2.y
          if (outline is z0.d0_2) {
            val rect = outline.e
            node.h0(color, o6.f_2.q(rect.a, rect.b), w2.h1_2.h(rect.c(), rect.b()), 1.0f, fill, null, 3)
          } else {
            if (outline !is z0.e0_2) {
              throw NoWhenBranchMatchedException()
            }
            val path = outline.f
            if (path != null) {
              node.c(path, color, 1.0f, fill, null, 3)
            } else {
              val rrect = outline.e
              // The rounded rectangle uses rrect.h, through y0.a_2.b, for both radius components.
              val radius = y0.a_2.b(rrect.h)
              val top = rrect.b
              node.d(color, o6.f_2.q(rrect.a, top), w2.h1_2.h(rrect.b(), rrect.a()), s2.c_2.g(radius, radius), fill, 1.0f, null, 3)
            }
          }
        }

        val brush = this@p_2.z
        if (brush != null) {
          val alpha = this@p_2.A
          if (outline is z0.d0_2) {
            val rect = outline.e
            node.g0(brush, o6.f_2.q(rect.a, rect.b), w2.h1_2.h(rect.c(), rect.b()), alpha, fill, null, 3)
          } else {
            if (outline !is z0.e0_2) {
              throw NoWhenBranchMatchedException()
            }
            val path = outline.f
            if (path != null) {
              node.z(path, brush, alpha, fill, null, 3)
            } else {
              val rrect = outline.e
              val radius = y0.a_2.b(rrect.h)
              val top = rrect.b
              node.I(brush, o6.f_2.q(rrect.a, top), w2.h1_2.h(rrect.b(), rrect.a()), s2.c_2.g(radius, radius), alpha, fill, null, 3)
            }
          }
        }

        this@p_2.E = outline
        val newSize = canvasScope.g()
        this@p_2.C = y0.f_2(newSize)
        this@p_2.D = node.layoutDirection
        this@p_2.F = this@p_2.B
      }
      (this as o1.n0_2).a()
    }
  }
