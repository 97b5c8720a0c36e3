/*
 * The failure case of conversation state, which carries a message the screen can display.
 */
package app.chat

data class Error(val message: String) : ConversationsState()
