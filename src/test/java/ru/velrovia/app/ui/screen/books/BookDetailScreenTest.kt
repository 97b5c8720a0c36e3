package ru.velrovia.app.ui.screen.books

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.compose.VelroViaTheme
import java.io.ByteArrayInputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import app.book.detail.SuccessState
import ru.velrovia.app.ui.screen.reader.twoPageZip

@RunWith(RobolectricTestRunner::class)
class BookDetailScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val viewModel = TestApp.viewModels().bookDetailViewModelProvider.get() as BookDetailViewModel

    /** Signs a fresh user in and shows the page of [slug] until [shown] is on it. */
    private fun open(slug: String, shown: String) {
        TestApp.signUp()
        compose.setContent { VelroViaTheme { BookDetailScreen(slug, {}, { _, _ -> }, {}, viewModel) } }
        waitFor(hasText(shown))
    }

    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** Lets the screen run (frames and the main looper) until [done] holds. */
    private fun awaitShown(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            compose.waitForIdle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun rateShowsTheUsersStarsAndTheNewAverage() {
        open("kapitanskaya-dochka", "0.0")
        compose.onNodeWithContentDescription("4").performClick()
        waitFor(hasText("4.0"))
        compose.onNodeWithContentDescription("4").assertIsSelected()
    }

    @Test
    fun readingStatusIsChosenFromTheMenu() {
        TestApp.signUp()
        val other = TestApp.viewModels().bookDetailViewModelProvider.get() as BookDetailViewModel
        other.loadBook("mertvye-dushi")
        val book = (other.state.await { it is SuccessState } as SuccessState).book
        other.updateStatus(book.id, "WANT_TO_READ")
        other.readingStatus.await { it != null }
        compose.setContent { VelroViaTheme { BookDetailScreen("mertvye-dushi", {}, { _, _ -> }, {}, viewModel) } }
        awaitShown { viewModel.readingStatus.value == "WANT_TO_READ" } // the page has the user's shelf

        compose.onNodeWithTag("readingStatus").performClick()
        compose.onNodeWithText("Прочитано").performClick()
        awaitShown { viewModel.readingStatus.value == "READ" }
        compose.onNodeWithText("Прочитано").assertDoesNotExist() // the menu closed
    }

    @Test
    fun recommendationTurnsOffThenOn() {
        TestApp.signUp()
        val other = TestApp.viewModels().bookDetailViewModelProvider.get() as BookDetailViewModel
        other.loadBook("biblioteka-nad-oblakami")
        other.toggleFavorite((other.state.await { it is SuccessState } as SuccessState).book)
        other.isRecommended.await { it }
        // the page shows the user's recommendation once it has asked for it
        compose.setContent { VelroViaTheme { BookDetailScreen("biblioteka-nad-oblakami", {}, { _, _ -> }, {}, viewModel) } }
        waitFor(hasContentDescription("Убрать из рекомендаций"))

        compose.onNodeWithContentDescription("Убрать из рекомендаций").performClick()
        waitFor(hasContentDescription("Рекомендовать"))
        compose.onNodeWithContentDescription("Рекомендовать").performClick()
        waitFor(hasContentDescription("Убрать из рекомендаций"))
    }

    @Test
    fun mangaChapterIsAddedWithThePickedArchive() {
        open("lunnyj-pochtalon", "Глава 1. Письмо без адреса")
        compose.onNodeWithText("Добавить главу").performClick()
        compose.onNodeWithText("Заголовок главы *").performTextInput("Ночная почта")
        compose.onAllNodes(hasClickAction() and hasText("")).onFirst().performClick() // the archive's card

        val picked = Uri.parse("content://ru.velrovia.test/pages.zip")
        shadowOf(compose.activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(twoPageZip()))
        val activity = shadowOf(compose.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor(hasText("pages.zip", substring = true))

        compose.onNodeWithText("Добавить").performClick()
        waitFor(hasText("Ночная почта"))
    }
}
