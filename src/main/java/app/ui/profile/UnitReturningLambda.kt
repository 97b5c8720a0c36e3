/*
 * A shared no-argument function object whose invoke does nothing.
 */
package app.ui.profile

object UnitReturningLambda : () -> Unit {
    override fun invoke() {
    }
}
