/*
 * Zero-argument lambda that reads the state m and converts its value according to the tag c. Tags
 * 0, 7 and 8 rebox the long from a y0.c_2 value, and tags 1, 2 and 6 return a Boolean from a().
 * Tags 3 and 4 wrap the value as a function, tag 5 calls it, and any other tag filters a list.
 */
package app.border

import j0.v3_2
import kotlin.jvm.internal.Lambda

class q1_2(val m: v3_2<*>, val c: Int) : Lambda<Any?>(0), () -> Any? {

    fun a(): Boolean {
        val c = this.c
        val m = this.m
        when (c) {
            1 -> return o6.f_2.A0((m.value as y0.c_2).a)
            2 -> {
                val value = m.value as t.e2_2
                val result: Boolean
                // Tag 2 yields false only when d.c() is false, g holds false, and f is either null
                // or f.b() is false.
                if (!value.d.c() && !(value.g.value as Boolean)) {
                    val f = value.f
                    if (f == null || !f.b()) {
                        result = false
                    } else {
                        result = true
                    }
                } else {
                    result = true
                }
                return result
            }
            else -> return m.value as Boolean
        }
    }

    fun b(): Long {
        val c = this.c
        val m = this.m
        when (c) {
            0 -> return (m.value as y0.c_2).a
            7 -> return (m.value as y0.c_2).a
            else -> {
                e0.r_2.a
                return (m.value as y0.c_2).a
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val c = this.c
        val m = this.m
        when (c) {
            0 -> {
                val offset = b()
                return y0.c_2(offset)
            }
            1 -> return a()
            2 -> return a()
            3 -> return w.i_2(m.value as Function1<Any?, Nothing>)
            4 -> return x.l_2(m.value as Function1<Any?, Nothing>)
            5 -> return (m.value as Function0<*>).invoke() as y.x_2
            // Tag 6 reaches the else branch of a(), which casts m.value directly to Boolean.
            6 -> return a()
            7 -> {
                val offset = b()
                return y0.c_2(offset)
            }
            8 -> {
                val offset = b()
                return y0.c_2(offset)
            }
            else -> {
                // Keeps only the entries whose destination uses the "composable" navigator
                val value = m.value as List<*>
                val list = ArrayList<Any?>()
                for (entry in value) {
                    // Entries are kept in their original order when m.c equals the string, and an
                    // empty list yields an empty list.
                    if ((entry as q5.l_2).m.c == "composable") {
                        list.add(entry)
                    }
                }
                return list
            }
        }
    }
}
