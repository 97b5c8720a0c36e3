/*
 * Holds one shared String callback, INSTANCE, whose invoke returns without using its argument.
 */
package app.book.detail

import kotlin.jvm.internal.Lambda

class StringIgnoreLambda(arity: Int) : Lambda<Unit>(arity), Function1<String, Unit> {
    // The value is deliberately ignored.
    override fun invoke(it: String) {
    }

    companion object {
        @JvmField
        val INSTANCE = StringIgnoreLambda(1)
    }
}
