/*
 * Keeps the thirteen arguments of a call to `f1_2.f`, two changed words and a defaults word. On
 * `invoke` it makes that call again with the given composer. The first changed word is or'ed with
 * 1 before `e1`, the second goes through `e1` unchanged, and the defaults are passed raw.
 */
package w

import app.text.input.f1_2
import kotlin.jvm.internal.Lambda
import v.w0_2

class q_2(
    modifier: u0.p_2,
    state: e0_2,
    contentPadding: w0_2,
    reverseLayout: Boolean,
    isVertical: Boolean,
    flingBehavior: t.j_2,
    userScrollEnabled: Boolean,
    beyondBoundsItemCount: Int,
    horizontalAlignment: u0.b_2,
    verticalArrangement: v.g_2,
    verticalAlignment: u0.c_2,
    horizontalArrangement: v.e_2,
    content: Function1<Any?, Any?>,
    changed: Int,
    changed1: Int,
    defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @JvmField val c: u0.p_2 = modifier
    @JvmField val m: e0_2 = state
    @JvmField val n: w0_2 = contentPadding
    @JvmField val o: Boolean = reverseLayout
    @JvmField val p: Boolean = isVertical
    @JvmField val q: t.j_2 = flingBehavior
    @JvmField val r: Boolean = userScrollEnabled
    @JvmField val s: Int = beyondBoundsItemCount
    @JvmField val t: u0.b_2 = horizontalAlignment
    @JvmField val u: v.g_2 = verticalArrangement
    @JvmField val v: u0.c_2 = verticalAlignment
    @JvmField val w: v.e_2 = horizontalArrangement
    @JvmField val x: Function1<Any?, Any?> = content
    @JvmField val y: Int = changed
    @JvmField val z: Int = changed1
    @JvmField val A: Int = defaults

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as j0.n_2
        (p2 as Number).toInt()
        f1_2.f(
            c,
            m,
            n,
            o,
            p,
            q,
            r,
            s,
            t,
            u,
            v,
            w,
            x,
            composer,
            o6.f_2.e1(y or 1),
            o6.f_2.e1(z),
            A
        )
        return Unit
    }
}
