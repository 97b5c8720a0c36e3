package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * Either compares its argument with the captured value or returns the captured value.
 */
class ConstantLambda(
    val kind: Int,
    val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 uses ==, so a null captured matches only null. Every other kind ignores p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Type 0: (Object) -> Boolean - equality check
            0 -> p1 == captured

            // Type 1: (Int) -> Object - return captured
            1 -> captured

            // Default: return captured
            else -> captured
        }
    }
}
