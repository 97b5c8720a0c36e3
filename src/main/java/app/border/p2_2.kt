/*
 * A two-argument lambda whose behaviour depends on the tag c set by each constructor, with n, o
 * and m holding different objects for each tag. Tags 0 and 1 read both arguments as numbers and
 * pass them to a(), which builds an o2_2 or y.p0_2 from the stored state, hands it with n to
 * w2.h1_2.d0, and returns true. Tag 2 reads the arguments as a composer and an int. It then either
 * calls a0() or emits a row holding a fixed-size box, a title/subtitle column and a trailing
 * y7.j0_2.x call that gets the stored click function. The casts in each branch assume the object
 * was built by the constructor that sets that tag, and any other mix throws ClassCastException.
 */
package app.border

import androidx.compose.material3.s6_2
import androidx.compose.material3.u6_2
import androidx.compose.material3.v6_2
import kotlin.jvm.internal.Lambda

class p2_2 : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors to 0, 1 or 2 and read by a() and invoke() to choose a branch;
     * it never changes afterwards.
     */
    val c: Int
    val n: Any?
    val o: Any?
    val m: Boolean

    /**
     * Tag 2: n is the click function passed to the trailing control, o is the item whose b, c and
     * d fill the row, and m is forwarded through s8.e_2 to that control's content.
     */
    constructor(function: Function0<*>, item: n8.s_2, flag: Boolean) : super(2) {
        c = 2
        n = function
        o = item
        m = flag
    }

    /**
     * Tag 0: a() forwards m, the s2_2 state and both deltas to o2_2, passing deltaY before deltaX.
     */
    constructor(scope: y7.f0_2, flag: Boolean, state: s2_2) : super(2) {
        c = 0
        n = scope
        m = flag
        o = state
    }

    /**
     * Tag 1: m chooses which single delta a() forwards to y.p0_2.
     */
    constructor(vertical: Boolean, scope: y7.f0_2, state: y.n0_2) : super(2) {
        c = 1
        m = vertical
        n = scope
        o = state
    }

    /**
     * Called only from invoke() for tags 0 and 1, so the else branch here serves tag 1 alone, and
     * both branches return true whatever the deltas are. For example, tag 1 with m false turns
     * a(3f, 5f) into y.p0_2(state, 3f, null).
     */
    fun a(deltaX: Float, deltaY: Float): Boolean {
        val c = this.c
        val o = this.o
        val n = this.n
        when (c) {
            0 -> {
                w2.h1_2.d0(n as y7.f0_2, null, null, o2_2(m, o as s2_2, deltaY, deltaX, null), 3)
                return true
            }
            else -> {
                // m selects the vertical delta, otherwise the horizontal one is used
                val delta = if (m) deltaY else deltaX
                w2.h1_2.d0(n as y7.f0_2, null, null, y.p0_2(o as y.n0_2, delta, null), 3)
                return true
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.c) {
            // Both arguments are cast to Number, so any boxed numeric type is accepted, while a
            // non-numeric argument throws ClassCastException before a() runs.
            0 -> return a((p1 as Number).toFloat(), (p2 as Number).toFloat())
            1 -> return a((p1 as Number).toFloat(), (p2 as Number).toFloat())
            else -> {
                val composer = p1 as j0.n_2
                // The row is emitted unless the second argument masked with 0xb equals 2 and H()
                // returns true; in that case only a0() runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as j0.c0_2).H()) {
                    composer.a0()
                } else {
                    j0.d0_2.a
                    val modifier = u0.m_2.c
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val verticalAlignment = u0.a_2.i
                    val rowArrangement = v.i_2.h(12)
                    val onClick = n as () -> Unit
                    val item = o as n8.s_2
                    val composerImpl = composer as j0.c0_2
                    composerImpl.f0(693286680)
                    val rowMeasurePolicy = v.e1_2.a(rowArrangement, verticalAlignment, composerImpl)
                    composerImpl.f0(-1323940314)
                    val rowHash = g6.h0_2.I(composerImpl)
                    val rowLocals = composerImpl.o()
                    val nodeFactory = o1.m_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.m(rowModifier)
                    // Computed once from composerImpl.a and reused for the box and column checks
                    // below, so all three nodes call g6.h0_2.W() and throw NullPointerException
                    // under the same condition.
                    val hasApplier = composerImpl.a is j0.e_2
                    if (!hasApplier) {
                        g6.h0_2.W()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    // M decides whether n(nodeFactory) or u0() is called, and the same choice is
                    // repeated for the box and the column.
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.u0()
                    }
                    val setMeasurePolicy = o1.m_2.f
                    g6.h0_2.l0(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setLocals = o1.m_2.e
                    g6.h0_2.l0(composerImpl, rowLocals, setLocals)
                    val setHash = o1.m_2.i
                    // This step runs when M is true or when K() differs from the hash taken before
                    // this node, so a matching hash on a later pass skips it.
                    if (composerImpl.M || composerImpl.K() != rowHash) {
                        kotlin.text.a_2.r(rowHash, composerImpl, rowHash, setHash)
                    }
                    kotlin.text.a_2.t(0, rowContent, kotlin.text.a_2.h(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                    val rowScope = v.g1_2.a
                    // The box modifier starts from modifier passed through c_2.j with 56 and
                    // carries z0.i0_2.a, the same object that p_2 compares its B field against by
                    // identity.
                    val boxModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.j(modifier,
                            56), b0.f_2.a(8)), androidx.compose.ui.graphics.a_2.d(4281150765L), z0.i0_2.a)
                    val contentAlignment = u0.a_2.d
                    composerImpl.f0(733328855)
                    val boxMeasurePolicy = v.s_2.c(contentAlignment, false, composerImpl)
                    composerImpl.f0(-1323940314)
                    val boxHash = g6.h0_2.I(composerImpl)
                    val boxLocals = composerImpl.o()
                    val boxContent = androidx.compose.ui.layout.a_2.m(boxModifier)
                    if (!hasApplier) {
                        g6.h0_2.W()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.u0()
                    }
                    g6.h0_2.l0(composerImpl, boxMeasurePolicy, setMeasurePolicy)
                    g6.h0_2.l0(composerImpl, boxLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != boxHash) {
                        kotlin.text.a_2.r(boxHash, composerImpl, boxHash, setHash)
                    }
                    kotlin.text.a_2.t(0, boxContent, kotlin.text.a_2.h(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                    // Leading box: the item's content if present, otherwise a fallback icon
                    if (item.d != null) {
                        composerImpl.f0(611760943)
                        o6.f_2.c(item.d, null, androidx.compose.foundation.layout.c_2.c(modifier), m1.k_2.a, composerImpl, 1573296,
                                952)
                        composerImpl.u(false)
                    } else {
                        composerImpl.f0(611761237)
                        val icon = z8.a_2.n()
                        val tint = androidx.compose.ui.graphics.a_2.d(4294286859L)
                        androidx.compose.material3.r1_2.b(icon, null, androidx.compose.foundation.layout.c_2.j(modifier, 28),
                                tint, composerImpl, 3504, 0)
                        composerImpl.u(false)
                    }
                    kotlin.text.a_2.w(composerImpl, false, true, false, false)
                    // The column modifier comes from rowScope and modifier through v.f1_2.a, and
                    // its children are spaced by v.i_2.h(4).
                    val columnModifier = v.f1_2.a(rowScope, modifier)
                    val columnArrangement = v.i_2.h(4)
                    composerImpl.f0(-483455358)
                    val columnMeasurePolicy = v.v_2.a(columnArrangement, u0.a_2.j, composerImpl)
                    composerImpl.f0(-1323940314)
                    val columnHash = g6.h0_2.I(composerImpl)
                    val columnLocals = composerImpl.o()
                    val columnContent = androidx.compose.ui.layout.a_2.m(columnModifier)
                    if (!hasApplier) {
                        g6.h0_2.W()
                        throw NullPointerException()
                    }
                    composerImpl.i0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.u0()
                    }
                    g6.h0_2.l0(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    g6.h0_2.l0(composerImpl, columnLocals, setLocals)
                    if (composerImpl.M || composerImpl.K() != columnHash) {
                        kotlin.text.a_2.r(columnHash, composerImpl, columnHash, setHash)
                    }
                    kotlin.text.a_2.t(0, columnContent, kotlin.text.a_2.h(composerImpl, "composer", composerImpl), composerImpl, 2058660585)
                    // Title and subtitle pass 2 and 1 in the same slots of s6_2.b. The title uses
                    // typography field k with a2.m_2.p. The subtitle uses field l with no weight
                    // and takes the same scheme colour from d(), passed through z0.r_2.b with
                    // 0.6f.
                    val title = item.b
                    val typographyLocal = v6_2.a
                    val titleStyle = (composerImpl.l(typographyLocal) as u6_2).k
                    val fontWeight = a2.m_2.p
                    val colorSchemeLocal = androidx.compose.material3.s0_2.a
                    s6_2.b(title, null, (composerImpl.l(colorSchemeLocal) as androidx.compose.material3.q0_2).d(), 0L, null, fontWeight, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, titleStyle, composerImpl, 196608, 3120, 55258)
                    val subtitle = item.c
                    val subtitleStyle = (composerImpl.l(typographyLocal) as u6_2).l
                    s6_2.b(subtitle, null, z0.r_2.b((composerImpl.l(colorSchemeLocal) as androidx.compose.material3.q0_2).d(), 0.6f), 0L, null,
                            null, null, 0L, null, null, 0L, 2, false, 1, 0, null, subtitleStyle, composerImpl, 0, 3120, 55290)
                    kotlin.text.a_2.w(composerImpl, false, true, false, false)
                    // The trailing call gets onClick from n and content from w2.h1_2.t built with
                    // s8.e_2(m), so the flag m reaches the row only here.
                    y7.j0_2.x(onClick, androidx.compose.foundation.layout.c_2.j(modifier, 40), false, null, null,
                            w2.h1_2.t(composerImpl, 671439166, s8.e_2(m)), composerImpl, 196656, 28)
                    kotlin.text.a_2.w(composerImpl, false, true, false, false)
                }
                // Both the a0() path and the emit path return Unit.
                return Unit
            }
        }
    }
}
