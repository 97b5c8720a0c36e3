/*
 * A shared no-argument function object whose invoke always returns null.
 */
package app.ui.painter

object NullReturningLambda : (() -> Unit?) {
    override fun invoke(): Unit? = null
}
