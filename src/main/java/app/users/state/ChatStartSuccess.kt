/*
 * Successful chat-start result whose conversation id prints as Success(conversationId=...).
 */
package app.users.state

internal data class ChatStartSuccess(val conversationId: String) : ChatStartState() {
    override fun toString(): String = "Success(conversationId=$conversationId)"
}
