package ru.velrovia.app.ui.screen.music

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

@RunWith(RobolectricTestRunner::class)
class MusicScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun musicTabListsTheTracksAndATapOpensOneInThePlayer() {
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Музыка")
            compose.onNodeWithText("Музыка").performClick()
            waitFor("Утренний тон")
            compose.onNodeWithText("Вечерний тон").assertExists()

            compose.onNodeWithText("Утренний тон").performClick()

            // The tapped track opens in the player, whose length it reads from the track (6 s). Whether
            // it still plays then depends on how fast Robolectric's player reaches the end, so play and
            // pause are tested on the player itself (PlayerContentTest).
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
