package ru.velrovia.app.ui.screen.music

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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

@RunWith(RobolectricTestRunner::class)
class MusicScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun musicTabListsTheTracksAndATapPlaysOneInTheOpenPlayer() {
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Музыка")
            compose.onNodeWithText("Музыка").performClick()
            waitFor("Утренний тон")
            compose.onNodeWithText("Вечерний тон").assertExists()

            compose.onNodeWithText("Утренний тон").performClick()

            compose.waitUntil(10_000) {
                compose.onAllNodesWithContentDescription("Играет").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("Pause").assertExists()
            // The length comes from the player once it has read the track (6 s).
            waitFor("0:06")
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
