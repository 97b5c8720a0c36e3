/*
 * Login success state carrying the returned user; toString labels it Success.
 */
package ui.auth

import ru.velrovia.app.data.model.User

data class LoginSuccess(val user: User) : LoginState() {
    override fun toString(): String = "Success(user=$user)"
}
