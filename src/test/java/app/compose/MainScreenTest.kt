package app.compose

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp

/** The main screen in the app, signed in: the tabs' screens get their view models from the app's Hilt components. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bottomBarShowsTheSixTabsAndSelectsTheClickedOne() {
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("VelroVia").fetchSemanticsNodes().isNotEmpty() }
            for (label in listOf("Книги", "Лента", "Чаты", "Музыка", "Люди", "Профиль")) {
                compose.onNodeWithText(label).assertExists()
            }
            compose.onNodeWithText("Книги").assertIsSelected()

            compose.onNodeWithText("Музыка").performClick()

            compose.onNodeWithText("Музыка").assertIsSelected()
            compose.onNodeWithText("Книги").assertIsNotSelected()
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
