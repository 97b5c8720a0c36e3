package ui.auth

import ru.velrovia.app.data.model.User

/**
 * Registration succeeded - contains the [User] returned from the API.
 */
data class SuccessState(val user: User) : AuthState() {
    override fun toString(): String = "Success(user=$user)"
}
