package ru.velrovia.app.ui.screen.profile

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

/** Runs the app until a node with [text] is on screen. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Taps the bottom bar's [tab] once the main screen is up, then waits for [shown]. */
fun ComposeTestRule.openTab(tab: String, shown: String) {
    waitForText(tab)
    onNodeWithText(tab).performClick()
    waitForText(shown)
}
