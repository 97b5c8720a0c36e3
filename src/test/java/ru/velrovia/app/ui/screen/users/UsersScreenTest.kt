/*
 * Signs up two users and launches the app as the second. It opens the people tab, types the first
 * user's username into search and opens that user's profile from the results. The profile counts
 * as ready once the add-friend button shows.
 */
package ru.velrovia.app.ui.screen.users

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp
import ru.velrovia.app.ui.screen.profile.openTab
import ru.velrovia.app.ui.screen.profile.waitForText

@RunWith(RobolectricTestRunner::class)
class UsersScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun searchTheUsersTabAndOpenAUsersProfile() {
        val other = TestApp.signUp("other")
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openTab("Люди", "Поиск")
            compose.onNodeWithText("Поиск").performTextInput(other.username)
            // Waits until exactly one node containing @ remains, meaning the search has narrowed
            // the list to the single match.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("@", substring = true).fetchSemanticsNodes().size == 1 }
            compose.onNodeWithText("@${other.username}").performClick()
            compose.waitForText("Добавить в друзья")
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TestApp.backend
        }
    }
}
