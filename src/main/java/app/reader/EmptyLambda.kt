/*
 * A shared, arity-zero function that does nothing when invoked.
 */
package app.reader

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EmptyLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = EmptyLambda(0)
    }
}
