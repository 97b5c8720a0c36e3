/*
 * Launches MainActivity and drives the Лента tab: another user's post, publishing with a picked
 * picture, liking, commenting and deleting. Server state is prepared first through the Feed
 * helpers, and then openFeed starts the activity. closeApp closes that scenario after each test,
 * so every test has to call openFeed. Parts of a post's card are found with sibling matchers on
 * the post's text, because more than one card may be on screen.
 */
package ru.velrovia.app.ui.screen.feed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp
import ru.velrovia.app.ui.screen.feed.Feed.posts
import ru.velrovia.app.ui.screen.feed.Feed.publish

/** The Лента tab of the running app, signed in, against the stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set only in openFeed; if a test never calls it, closeApp throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: ActivityScenario<MainActivity>

    /** Starts the app signed in and opens the feed tab. */
    private fun openFeed() {
        app = ActivityScenario.launch(MainActivity::class.java)
        // The tab label appearing means the main screen has composed.
        compose.waitUntilAtLeastOneExists(hasText("Лента"), 10_000)
        compose.onNodeWithText("Лента").performClick()
    }

    @After
    fun closeApp() = app.close()

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 10_000)

    @Test
    fun showsAnotherUsersPost() {
        val (author, post) = Feed.postByAnotherUser()
        openFeed()
        waitFor(post.content!!)
        compose.onNodeWithText(author.username).assertExists()
    }

    @Test
    fun publishesAPostWithAPicture() {
        TestApp.signUp()
        openFeed()
        compose.onNodeWithContentDescription("Создать пост").performClick()
        compose.onNodeWithText("Что нового?").performTextInput("Мой первый пост")
        compose.onNodeWithText("Фото").performClick()
        // Answers the image picker that "Фото" started, giving RESULT_OK and a file Uri.
        app.onActivity { activity ->
            val picture = File(activity.cacheDir, "picture.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        // The Remove control appears once the picture is attached, so the post is published with
        // it.
        compose.waitUntilAtLeastOneExists(hasContentDescription("Remove"), 10_000)
        compose.onNodeWithText("Опубликовать").performClick()
        waitFor("Мой первый пост")
        // A fresh feed view model reads the post back, which checks that a media URL was stored
        // with it.
        assertNotNull(Feed.viewModel().posts().first { it.content == "Мой первый пост" }.mediaUrl)
    }

    @Test
    fun likesAndUnlikesAPost() {
        val (_, post) = Feed.postByAnotherUser()
        openFeed()
        waitFor(post.content!!)
        // Matches nodes that share a parent with the post's text, which keeps the match inside
        // that post's card.
        val inCard = hasAnySibling(hasText(post.content!!))
        compose.onNode(isToggleable() and inCard).assertIsOff().performClick()
        // The like count next to the post goes to 1.
        compose.waitUntilAtLeastOneExists(hasText("1") and inCard, 10_000)
        compose.onNode(isToggleable() and inCard).assertIsOn().performClick()
        // After unliking, no node next to the post shows "1".
        compose.waitUntilDoesNotExist(hasText("1") and inCard, 10_000)
        compose.onNode(isToggleable() and inCard).assertIsOff()
    }

    @Test
    fun commentsAPost() {
        val (_, post) = Feed.postByAnotherUser()
        openFeed()
        waitFor(post.content!!)
        // The comment field is the text input that sits beside the post's text.
        val field = hasSetTextAction() and hasAnySibling(hasText(post.content!!))
        compose.onNode(field).performTextInput("Отлично!")
        // The send control is the clickable node inside that field.
        compose.onNode(hasClickAction() and hasAnyAncestor(field)).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Отлично!") and hasAnySibling(hasText(post.content!!)), 10_000)
        // The comment count next to the post now reads 1.
        compose.onNode(hasText("1") and hasAnySibling(hasText(post.content!!))).assertExists()
    }

    @Test
    fun deletesOwnPost() {
        TestApp.signUp()
        val post = Feed.viewModel().publish("Удалю этот пост")
        openFeed()
        waitFor(post.content!!)
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Удалить").performClick()
        compose.onNodeWithText("Удалить пост?").assertExists()
        // onNode needs exactly one match, so this confirms with the one clickable node in the
        // dialog that is not "Отмена".
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and !hasText("Отмена")).performClick()
        compose.waitUntilDoesNotExist(hasText(post.content!!), 10_000)
    }
}
