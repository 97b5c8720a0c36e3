/*
 * Shows the reader screen for one manga book and checks its page counter. The counter starts at
 * page 1 of 4 and reads page 3 after a scroll to index 2. After moving to the next chapter it
 * resets to page 1 of 3.
 */
package ru.velrovia.app.ui.screen.reader

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import app.compose.VelroViaTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp

@RunWith(RobolectricTestRunner::class)
class ReaderScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun mangaPagesAreCountedAsTheyScrollAndTheNextChapterOpensAtItsFirstPage() {
        TestApp.signUp()
        val viewModel = TestApp.viewModels().readerViewModelProvider.get() as ReaderViewModel
        compose.setContent { VelroViaTheme { ReaderScreen("lunnyj-pochtalon", null, {}, viewModel) } }
        waitFor("Страница 1 / 4")

        // Index 2 is zero-based, so the one-based counter then reads 3.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        waitFor("Страница 3 / 4")

        compose.onNodeWithText("Следующая глава").performClick()
        waitFor("Страница 1 / 3")
    }
}
