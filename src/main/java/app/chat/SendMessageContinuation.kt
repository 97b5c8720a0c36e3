/*
 * Builds a suspend action that calls sendAttachment with all three arguments null.
 */
package app.chat

import ru.velrovia.app.ui.screen.chat.ChatViewModel

fun sendMessageContinuation(viewModel: ChatViewModel): suspend () -> Unit {
    return { viewModel.sendAttachment(null, null, null) }
}
