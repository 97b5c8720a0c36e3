/*
 * A property reference whose `get` reads `value` from its receiver; it throws `ClassCastException`
 * if the receiver is not a `v3_2`.
 */
package w

import j0.u0_2
import j0.v3_2
import kotlin.jvm.internal.PropertyReference0Impl

class p_2(
    source: u0_2
) : PropertyReference0Impl(
    /* Receiver = */ source,
    /* Owner = */ v3_2::class.java,
    /* Name = */ "value",
    /* Signature = */ "getValue()Ljava/lang/Object;",
    /* Flags = */ 0
) {
    override fun get(): Any? {
        return (receiver as v3_2).value
    }
}
