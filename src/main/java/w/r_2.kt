/*
 * A three-argument layout callback: for a measured width and height, it asks `m.C` for a result of
 * width plus `o` and height plus `p`, passed through `s2.c_2.P` and `s2.c_2.O` with constraints
 * `n`, together with an empty map and the placement block. For example, width 100 and `o` = 16
 * reach `P` as 116.
 */
package w

import kotlin.jvm.internal.Lambda
import m1.l0_2

@Suppress("UNCHECKED_CAST")
class r_2(
    scope: y.d0_2,
    constraints: Long,
    horizontalPadding: Int,
    verticalPadding: Int,
    kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    val c: Int = kind

    @JvmField
    val m: y.d0_2 = scope

    @JvmField
    val n: Long = constraints

    @JvmField
    val o: Int = horizontalPadding

    @JvmField
    val p: Int = verticalPadding

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {

        return a(
            (p1 as Number).toInt(),
            (p2 as Number).toInt(),
            p3 as Function1<Any?, Unit>
        )
    }

    fun a(
        width: Int,
        height: Int,
        placement: Function1<Any?, Unit>
    ): l0_2 {

        // Both branches run the same code, so the value of `c` does not change the result.
        return when (c) {

            0 -> {
                m.C(
                    s2.c_2.P(width + o, n),
                    s2.c_2.O(height + p, n),
                    emptyMap(),
                    placement
                )
            }

            else -> {
                m.C(
                    s2.c_2.P(width + o, n),
                    s2.c_2.O(height + p, n),
                    emptyMap(),
                    placement
                )
            }
        }
    }
}
