/*
 * Failed chat-start result whose message prints as Error(message=...).
 */
package app.users.state

internal data class ChatStartError(val message: String) : ChatStartState() {
    override fun toString(): String = "Error(message=$message)"
}
