/*
 * An item provider over the interval content `b`. A key is taken from map `d` and falls back to
 * `b.n0` when `d` has none, while the count and content types come from `b`. `e` wraps each item
 * in `j0_2.z` with `a.r` and a body built from `l0_2(index, 1, this)`, then stores a kind-0 `n_2`
 * in the current scope so the item can be run again on its own.
 */
package w

import r.l0_2
import w2.h1_2
import app.chat.ui.w0_2
import y7.j0_2

class o_2(
    state: e0_2,
    intervalContent: i_2,
    itemScope: c_2,
    keyIndexMap: w0_2
) : y.x_2 {

    @JvmField
    val a: e0_2 = state

    @JvmField
    val b: i_2 = intervalContent

    @JvmField
    val c: c_2 = itemScope

    @JvmField
    val d: y.a0_2 = keyIndexMap

    override fun a(index: Int): Any {
        return d.a(index) ?: b.n0(index)
    }

    override fun b(key: Any): Int {
        return d.b(key)
    }

    override fun c(): Int {
        return b.m0()
    }

    override fun d(index: Int): Any? {
        return b.j0(index)
    }

    override fun e(
        index: Int,
        key: Any,
        composer: j0.n_2,
        changed: Int
    ) {
        val composerImpl = composer as j0.c0_2
        composerImpl.g0(-462424778)
        j0_2.z(
            key,
            index,
            a.r,
            h1_2.t(composerImpl, -824725566, l0_2(index, 1, this)),
            composerImpl,
            ((changed shl 3) and 0x70) or 0xe08
        )
        val scope = composerImpl.y()
        if (scope != null) {
            scope.d = n_2(this, index, key, changed, 0)
        }
    }

    /**
     * Only `b` is compared, so providers with different state, scope or key map are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is o_2) return false
        return b == other.b
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }
}
