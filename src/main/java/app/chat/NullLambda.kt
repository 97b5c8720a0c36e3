/*
 * Holds two functions that ignore their argument and always return null.
 */
package app.chat

object NullLambda {
    val identity: (Any?) -> Any? = { null }
    val nullFn: (Any?) -> Any? = { null }
}
