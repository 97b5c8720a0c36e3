/*
 * Singleton function that accepts any value and always returns null.
 */
package app.ui.music

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
