/*
 * Drives the running app through its notifications. openAppWithTwoUnread launches the main
 * activity and waits for the bell's badge to read 2. One test opens the list from the bell and
 * checks both messages and the actor's name. The other opens the list, goes back and waits for the
 * badge to disappear. The launched scenario is kept in a field so the after-hook can close it.
 */
package ru.velrovia.app.ui.screen.notifications

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.MainActivity
import ru.velrovia.app.ui.screen.feed.Feed

/** The bell of the main screen and the notifications screen, in the running app against the stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches the bell by its content description. Combined with hasText("2"), it matches only
     * while the badge shows two unread.
     */
    private val bell = hasContentDescription("Уведомления")
    /**
     * Set only by openAppWithTwoUnread, so every test must call that helper first or closeApp
     * throws on the uninitialised lateinit.
     */
    private lateinit var app: ActivityScenario<MainActivity>

    /** Another user liked and commented the signed-in user's post; the app starts and shows the bell's badge. */
    private fun openAppWithTwoUnread(): String {
        val reader = Feed.likedByAnotherUser("Класс")
        app = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntilAtLeastOneExists(bell and hasText("2"), 10_000)
        return reader.username
    }

    @After
    fun closeApp() = app.close()

    @Test
    fun theBellOpensTheListOfAnotherUsersLikeAndComment() {
        val reader = openAppWithTwoUnread()
        compose.onNode(bell).performClick()
        compose.waitUntilAtLeastOneExists(hasText("прокомментировал(а) ваш пост: Класс"), 10_000)
        compose.onNodeWithText("поставил(а) лайк вашему посту").assertExists()
        compose.onAllNodes(hasText(reader)).assertCountEquals(2)
    }

    @Test
    fun readNotificationsLeaveNoBadge() {
        openAppWithTwoUnread()
        compose.onNode(bell).performClick()
        compose.waitUntilAtLeastOneExists(hasText("поставил(а) лайк вашему посту"), 10_000)
        compose.onNodeWithContentDescription("Назад").performClick()
        compose.waitUntilAtLeastOneExists(bell, 10_000)
        // Waiting for the bell first makes sure the main screen is back before checking that the
        // badge with 2 is gone.
        compose.waitUntilDoesNotExist(bell and hasText("2"), 10_000)
    }
}
