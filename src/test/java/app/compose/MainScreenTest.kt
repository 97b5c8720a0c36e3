/*
 * Checks the bottom navigation on the real MainActivity once an account is signed in. All six tab
 * labels must appear, and clicking a tab must move the selection to it.
 */
package app.compose

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp

/**
 * waitUntilAtLeastOneExists, used below, is part of the experimental test API.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * An empty rule sets no content of its own; it finds the activity that ActivityScenario
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bottomBarShowsTheSixTabsAndSelectsTheClickedOne() {
        // Registering signs the app in, so the activity opens on the main screen rather than the
        // login form.
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Allows up to 10,000 ms for the main screen to show the text VelroVia.
            compose.waitUntilAtLeastOneExists(hasText("VelroVia"), 10_000)
            for (label in listOf("Книги", "Лента", "Чаты", "Музыка", "Люди", "Профиль")) {
                compose.onNodeWithText(label).assertExists()
            }
            // The first tab is selected before any click.
            compose.onNodeWithText("Книги").assertIsSelected()

            compose.onNodeWithText("Музыка").performClick()

            compose.onNodeWithText("Музыка").assertIsSelected()
            // Selection is exclusive: the previous tab must lose it.
            compose.onNodeWithText("Книги").assertIsNotSelected()
        }
    }
}
