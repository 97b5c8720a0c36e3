/*
 * Launches MainActivity with a signed-in user and tests the books tab end to end. The catalogue
 * loads, typing into the search field narrows it, and tapping a result opens that book's page. The
 * empty compose rule attaches to whatever Compose content the launched activity sets.
 */
package ru.velrovia.app.ui.screen.books

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp

@RunWith(RobolectricTestRunner::class)
class BooksScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits for up to 10 s for a node whose text equals this text.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun booksTabSearchesTheBooksAndOpensTheOneClicked() {
        TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Преступление и наказание") // the first book of the catalogue
            // The query is in lower case, so search is expected to ignore case and match on the
            // author.
            compose.onNodeWithText("Поиск книг...").performTextInput("гоголь")
            compose.onNodeWithText("Преступление и наказание").assertDoesNotExist()

            compose.onNodeWithText("Мёртвые души").performClick()
            waitFor("Глава первая") // the book's page with its chapter
            // The author line and the "Читать" button confirm that the page is the detail of the
            // clicked book.
            compose.onNodeWithText("Николай Гоголь").assertExists()
            compose.onNodeWithText("Читать").assertExists()
        }
    }
}
