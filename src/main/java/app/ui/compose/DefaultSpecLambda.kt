/*
 * A three-argument lambda that returns the value built by g6.h0_2.o0(0f, null, 7) between composer
 * f0 and u(false) calls; DEFAULT holds one shared instance.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import r.l1_2

/**
 * Lambda returning the default animation spec for a transition.
 */
class DefaultSpecLambda(arity: Int) : Lambda<Any?>(arity), Function3<l1_2, j0.n_2, Int, Any?> {

    override fun invoke(p1: l1_2, p2: j0.n_2, p3: Int): Any? {
        val composer = p2 as j0.c0_2
        composer.f0(-895531546)
        val spec = g6.h0_2.o0(0f, null, 7)
        composer.u(false)
        return spec
    }

    companion object {
        @JvmField
        val DEFAULT = DefaultSpecLambda(3)
    }
}
