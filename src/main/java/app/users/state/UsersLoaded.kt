/*
 * Loaded users result whose untyped list prints as Success(users=...).
 */
package app.users.state

internal data class UsersLoaded(val users: List<*>) : UsersLoadState() {
    override fun toString(): String = "Success(users=$users)"
}
