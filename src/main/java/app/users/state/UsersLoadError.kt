/*
 * Failed user-load result whose message prints as Error(message=...).
 */
package app.users.state

internal data class UsersLoadError(val message: String) : UsersLoadState() {
    override fun toString(): String = "Error(message=$message)"
}
