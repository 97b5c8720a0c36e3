/*
 * Runs MainActivity under Robolectric with two users and one conversation between them, then
 * drives the Чаты tab. It checks the list, sending text, attaching a photo, replying, deleting and
 * the video controls. For each test object the field initializers sign up bob and then the current
 * user, and create a conversation with bob through ChatRepository. Messages seeded with message()
 * go through the same repository before the app starts. openChat launches the activity, opens the
 * conversation by tapping its last-message text, runs the test body with the scenario and closes
 * it afterwards.
 */
package ru.velrovia.app.ui.screen.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.remote.ChatRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val other = TestApp.signUp("bob")
    /**
     * Signed up after bob, so this is the user that the app and the repository act as.
     */
    init { TestApp.signUp("me") }
    private val chats = TestApp.singleton().chatRepositoryProvider.get() as ChatRepository
    /**
     * Blocks while the object is built, so the conversation exists before any test body runs.
     */
    private val conversationId = runBlocking { chats.createConversation(other.id).getOrThrow().id }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitUntilGone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Opens the app on the Чаты tab and taps the conversation, whose last message is [last]. */
    private fun openChat(last: String, test: (ActivityScenario<MainActivity>) -> Unit) {
        // use closes the scenario when the body returns or throws.
        ActivityScenario.launch(MainActivity::class.java).use { app ->
            waitFor("Чаты")
            compose.onNodeWithText("Чаты").performClick()
            // The row is found by its last message; a conversation with no messages shows "Нет
            // сообщений".
            waitFor(last)
            compose.onNodeWithText(other.username).assertExists()
            compose.onNodeWithText(last).performClick()
            // The "Сообщение..." placeholder shows that the chat screen has opened.
            waitFor("Сообщение...")
            test(app)
        }
    }

    private fun send(text: String) {
        compose.onNodeWithText("Сообщение...").performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
        waitFor(text)
    }

    /** Long-presses the message and picks [item] in its menu. */
    private fun pickForMessage(text: String, item: String) {
        // A long press opens the message's menu.
        compose.onNodeWithText(text).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    /**
     * The null arguments leave the media URL and the other optional fields unset.
     */
    private fun message(text: String) = runBlocking { chats.sendMessage(conversationId, text, null, null, null, null).getOrThrow() }

    @Test
    fun chatsTabListsTheConversationWithItsLastMessageAndOpensIt() {
        message("Привет, Боб")
        openChat("Привет, Боб") {
            compose.onNodeWithText(other.username).assertExists()
            compose.onNodeWithText("Привет, Боб").assertExists()
        }
    }

    @Test
    fun typedTextIsSentAndTheInputCleared() {
        openChat("Нет сообщений") {
            send("Как дела?")
            // Only one node has the text, so the sent message is shown and the input field no
            // longer holds it.
            compose.onAllNodesWithText("Как дела?").assertCountEquals(1)
            // Also checks the server's copy; single() fails if no message or more than one was
            // stored.
            assertEquals("Как дела?", runBlocking { chats.getMessages(conversationId).getOrThrow() }.single().content)
        }
    }

    @Test
    fun pickedPhotoIsUploadedAndSentAsTheMessagesImage() {
        openChat("Нет сообщений") { app ->
            compose.onNodeWithContentDescription("Attach").performClick()
            compose.onNodeWithText("Фото").performClick()
            app.onActivity { activity ->
                val photo = File(activity.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
                val picker = shadowOf(activity).nextStartedActivityForResult
                // The picker is asked for images only.
                assertEquals("image/*", picker.intent.type)
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
            // An indeterminate progress indicator is shown while the upload runs; waiting until
            // none is left means Send is pressed only after the upload finishes.
            val uploading = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
            compose.waitUntil(10_000) { compose.onAllNodes(uploading).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithContentDescription("Send").performClick()
            // Polls the repository until the message has been stored.
            compose.waitUntil(10_000) { runBlocking { chats.getMessages(conversationId).getOrThrow() }.isNotEmpty() }
            val sent = runBlocking { chats.getMessages(conversationId).getOrThrow() }.single()
            // A media URL under the backend's base URL shows that the photo was uploaded there
            // rather than sent as the local file Uri.
            assertTrue(sent.mediaUrl!!.startsWith(TestApp.backend.baseUrl()))
        }
    }

    @Test
    fun longPressedMessageIsAnsweredWithItsQuote() {
        message("вопрос")
        openChat("вопрос") {
            pickForMessage("вопрос", "Ответить")
            compose.onNodeWithContentDescription("Cancel reply").assertExists()
            send("ответ")
            // The original and the quote in the answer; the reply bar is gone once it is sent.
            compose.onAllNodesWithText("вопрос").assertCountEquals(2)
            // The reply bar closes once the answer has been sent.
            compose.onAllNodesWithContentDescription("Cancel reply").assertCountEquals(0)
        }
    }

    @Test
    fun ownMessageIsDeletedFromTheChat() {
        message("удалить меня")
        openChat("удалить меня") {
            pickForMessage("удалить меня", "Удалить")
            // The message disappears from the screen after "Удалить".
            waitUntilGone("удалить меня")
        }
    }

    @Test
    fun videoMessagePlaysAndMutesInThePlayer() {
        // The media URL is built from the backend's base URL; the test checks only the player's
        // controls.
        runBlocking { chats.sendMessage(conversationId, "видео", null, TestApp.backend.baseUrl() + "uploads/none/clip.mp4", null, null).getOrThrow() }
        openChat("видео") {
            // Each control's content description changes after a click: Mute becomes Unmute, and
            // Play becomes Pause.
            compose.onNodeWithContentDescription("Mute").performClick()
            compose.onNodeWithContentDescription("Unmute").assertExists()
            compose.onNodeWithContentDescription("Play").performClick()
            compose.onNodeWithContentDescription("Pause").assertExists()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reads TestApp.backend once before any test object is built, so whatever that access
            // sets up happens ahead of the field initializers that sign users up.
            TestApp.backend
        }
    }
}
