/*
 * Login failure state holding the error text; toString labels it Error.
 */
package ui.auth

data class LoginError(val message: String) : LoginState() {
    override fun toString(): String = "Error(message=$message)"
}
