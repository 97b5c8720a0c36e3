/*
 * Walks the profile tab end to end in the launched app. After sign-up, one book is marked as being
 * read through the books repository. The test then opens the profile tab, follows the shelf into
 * the book's detail screen and returns through the activity's back dispatcher. Finally it logs out
 * and checks that the login screen appears and the stored token is empty.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.remote.BooksRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun profileTabShowsTheUserAndShelvesOpensABookAndLogoutReturnsToLogin() {
        val me = TestApp.signUp()
        // getOrThrow fails the test here if the status change is rejected, before any UI is
        // launched.
        runBlocking { (TestApp.singleton().bookRepositoryProvider.get() as BooksRepository).updateBookStatus(BOOK, "READING") }.getOrThrow()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openTab("Профиль", "@${me.username}")
            compose.waitForText("Читаю")
            compose.onNodeWithText("Преступление и наказание").performClick()
            compose.waitForText("Фёдор Достоевский")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("@${me.username}")
            compose.onNodeWithText("Выйти").performClick()
            compose.waitForText("Нет аккаунта? Регистрация")
            assertEquals("", (TestApp.singleton().contextProvider.get() as PreferencesManager).token)
        }
    }

    companion object {
        /**
         * Book slug on the backend. Its title is tapped on the shelf, and its author is awaited on
         * the detail screen.
         */
        private const val BOOK = "prestuplenie-i-nakazanie"


        @JvmStatic
        @BeforeClass
        fun backend() {
            // Only reads TestApp.backend, once before the class's tests, so whatever its getter
            // does happens up front.
            TestApp.backend
        }
    }
}
