/*
 * Holds one shared function that ignores its argument and always returns null.
 */
package app.users.state

internal object NullLambda {
    val NO_OP: (Any?) -> Any? = { null }
}
