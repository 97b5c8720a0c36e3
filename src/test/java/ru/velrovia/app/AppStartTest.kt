/*
 * Starts the real MainActivity against the StubServer backend and checks the login form's enabling
 * rule, registration through to the main screen, and the server's wrong-password message. The
 * backend starts once for the class, and each test gets its own activity from the rule.
 */
package ru.velrovia.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as a person starts it: the real MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Requiring a set-text action picks the input field whose label matches, not some other node
     * that shows the same text.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        // Counting fetched nodes never throws when nothing matches yet, unlike an assertion, so
        // the poll can keep waiting.
        compose.onAllNodesWithTextCount(text) > 0
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun firstStartShowsLoginWhoseSubmitNeedsBothFields() {
        waitFor("Нет аккаунта? Регистрация")
        // Submit stays disabled with no fields filled, stays disabled with only Email filled, and
        // is enabled once Пароль has text too.
        compose.onNodeWithText("Войти").assertIsNotEnabled()
        field("Email").performTextInput("someone@velrovia.test")
        compose.onNodeWithText("Войти").assertIsNotEnabled()
        field("Пароль").performTextInput("secret1")
        compose.onNodeWithText("Войти").assertIsEnabled()
    }

    @Test
    fun registerLandsOnTheMainScreen() {
        waitFor("Нет аккаунта? Регистрация")
        compose.onNodeWithText("Нет аккаунта? Регистрация").performClick()
        // Accounts live on a backend shared by the whole test JVM, so every registration needs a
        // name no other test has used.
        val name = TestApp.uniqueName()
        field("Email").performTextInput("$name@velrovia.test")
        field("Имя пользователя").performTextInput(name)
        field("Пароль").performTextInput("secret1")
        compose.onNodeWithText("Создать аккаунт").performClick()
        // The Профиль tab label appearing shows that registration reached the main screen.
        waitFor("Профиль")
        compose.onNodeWithText("Книги").assertExists()
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        waitFor("Нет аккаунта? Регистрация")
        // The account comes from TestApp, whose email follows the "<username>@velrovia.test" rule
        // used on the next line.
        val user = TestApp.signUp()
        field("Email").performTextInput("${user.username}@velrovia.test")
        field("Пароль").performTextInput("not-the-password")
        compose.onNodeWithText("Войти").performClick()
        waitFor("Неверный email или пароль")
        // After the failed attempt the button is enabled again, so the user can retry.
        compose.onNodeWithText("Войти").assertIsEnabled()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Reading the lazy property starts StubServer and sets velrovia.baseUrl before the
            // rule creates any activity.
            TestApp.backend
        }
    }
}
