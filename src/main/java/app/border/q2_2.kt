/*
 * Zero-argument lambda over s2_2 whose tag c picks the result: 0 returns m.a.f() as a Float, 1
 * returns m.d.f(), 2 tests m.a.f() > 0, and any other tag tests m.a.f() < m.d.f(). With a at 3 and
 * d at 3, tag 2 gives true and tag 3 gives false.
 */
package app.border

import kotlin.jvm.internal.Lambda

class q2_2(val m: s2_2, val c: Int) : Lambda<Any?>(0), () -> Any? {

    fun a(): Boolean {
        val c = this.c
        val m = this.m
        when (c) {
            2 -> return m.a.f() > 0
            else -> return m.a.f() < m.d.f()
        }
    }

    override fun invoke(): Any? {
        val m = this.m
        val c = this.c
        when (c) {
            0 -> {
                val f: Float
                when (c) {
                    0 -> f = m.a.f().toFloat()
                    else -> f = m.d.f().toFloat()
                }
                return f
            }
            1 -> {
                val f: Float
                when (c) {
                    0 -> f = m.a.f().toFloat()
                    else -> f = m.d.f().toFloat()
                }
                return f
            }
            2 -> return a()
            else -> return a()
        }
    }
}
