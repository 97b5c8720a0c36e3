/*
 * Tests ChatViewModel and ChatsListViewModel without UI, against TestApp's backend. Each test
 * object signs up alice and then bob, and opens a conversation with alice through ChatRepository;
 * chat() returns a view model already opened on that conversation. The helpers wait on the view
 * models' flows: send waits for sendState to reach MessageSent and then for the text to appear in
 * the loaded messages. signIn logs the app in as another user, so view models taken afterwards act
 * as that user.
 */
package ru.velrovia.app.ui.screen.chat

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.chat.ConversationsState
import app.chat.ErrorState
import app.chat.MessageSent
import app.chat.Success
import app.compose.ActivityCImpl
import app.remote.ChatRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.data.model.User

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    private val viewModels = TestApp.viewModels()
    private val alice = TestApp.signUp("alice")
    private val bob = TestApp.signUp("bob")
    /** Bob (signed in) opens a conversation with Alice, as the profile's "write" does. */
    private val conversationId = runBlocking {
        (TestApp.singleton().chatRepositoryProvider.get() as ChatRepository).createConversation(alice.id).getOrThrow().id
    }

    /**
     * openConversation is called at once, so the messages start loading before any helper waits on
     * them.
     */
    private fun chat() = (viewModels.chatViewModelProvider.get() as ChatViewModel).also { it.openConversation(conversationId) }

    /**
     * Passes over loading states and any Success list that does not yet satisfy done.
     */
    private fun ChatViewModel.messagesWhen(done: (List<Message>) -> Boolean): List<Message> =
        (messages.await { it is ChatState.Success && done(it.messages) } as ChatState.Success).messages

    private fun ChatViewModel.send(text: String, mediaUrl: String? = null, replyToId: String? = null): Message {
        sendMessage(conversationId, text, null, mediaUrl, null, replyToId)
        sendState.await { it == MessageSent }
        // When the same text appears more than once, the last match is returned.
        return messagesWhen { list -> list.any { it.content == text } }.last { it.content == text }
    }

    private fun signIn(user: User) = runBlocking {
        // getOrThrow makes the test fail at once if the login with this address and password is
        // refused.
        ActivityCImpl.newViewModelDependencies(viewModels).login("${user.username}@velrovia.test", "secret1").getOrThrow()
    }

    @Test
    fun sentTextReachesTheOtherUsersConversation() {
        chat().send("Привет, Алиса")

        signIn(alice)
        val chat = chat()
        // single() also checks that exactly one message arrived.
        val seen = chat.messagesWhen { it.isNotEmpty() }.single()
        assertEquals("Привет, Алиса" to bob.id, seen.content to seen.senderId)
        // loadConversation fills selected, which is separate from the message list.
        chat.loadConversation(conversationId)
        assertEquals(conversationId, chat.selected.await { it != null }!!.id)
    }

    @Test
    fun conversationsListShowsTheOtherUserAndTheLastMessage() {
        val chat = chat()
        chat.send("первое")
        chat.send("последнее")

        signIn(alice)
        val list = viewModels.chatsListViewModelProvider.get() as ChatsListViewModel
        runBlocking { list.loadConversations() }
        val conversation = (list.chatsList.await { it !is app.chat.ConversationsLoading } as Success).conversations.single()
        // The sets are compared because either user may sit in either participant slot.
        assertEquals(setOf(alice.username, bob.username), setOf(conversation.participant1User?.username, conversation.participant2User?.username))
        assertEquals("последнее", conversation.lastMessage?.content)
    }

    @Test
    fun uploadedAttachmentGoesOutAsTheMessagesMediaUrl() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val chat = chat()
        // sendAttachment returns a Result; getOrThrow fails the test if the upload fails.
        val url = runBlocking { chat.sendAttachment(Uri.fromFile(file), "image", context) }.getOrThrow()
        assertNotNull(url)

        // The URL sent as mediaUrl comes back unchanged on the stored message.
        assertEquals(url, chat.send("фото", mediaUrl = url).mediaUrl)
    }

    @Test
    fun ownMessageIsDeletedAndTheListRefreshes() {
        val chat = chat()
        val message = chat.send("удалить меня")
        chat.deleteMessage(conversationId, message.id)
        // Nothing to assert: returning from the wait means the deleted id is gone from the
        // reloaded list.
        chat.messagesWhen { list -> list.none { it.id == message.id } }
    }

    @Test
    fun replyQuotesTheChosenMessage() {
        val chat = chat()
        val original = chat.send("вопрос")
        chat.setReplyTo(original)
        val reply = chat.send("ответ", replyToId = chat.replyTo.value?.id)
        // The reply carries the quoted message, and its content, back from the server.
        assertEquals("вопрос", reply.replyTo?.content)
        chat.cancelReply()
        assertEquals(null, chat.replyTo.value)
    }

    @Test
    fun failuresShowTheServersMessage() {
        val chat = viewModels.chatViewModelProvider.get() as ChatViewModel
        chat.openConversation("missing")
        assertEquals("Диалог не найден", (chat.messages.await { it is ChatState.Error } as ChatState.Error).message)
        chat.sendMessage("missing", "текст", null, null, null, null)
        // Sending to the same unknown id puts the server's message into sendState.
        assertEquals("Диалог не найден", (chat.sendState.await { it is ErrorState } as ErrorState).message)

        // Clearing PreferencesManager removes what the app stored about the session, so the next
        // load is expected to fail.
        runBlocking { (TestApp.singleton().contextProvider.get() as PreferencesManager).clear() }
        val list = viewModels.chatsListViewModelProvider.get() as ChatsListViewModel
        runBlocking { list.loadConversations() }
        // Only checks that the state is not Success; the kind of error does not matter here.
        assertFalse(list.chatsList.await { it !is app.chat.ConversationsLoading } is Success)
    }
}
