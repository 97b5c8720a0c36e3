/*
 * Runs the settings flow in the launched app. It opens settings from the profile tab, replaces the
 * name and bio, picks an avatar, saves, checks the saved values through the profile repository and
 * logs out. Robolectric's activity shadow answers the avatar picker: it takes the intent the
 * screen started for a result and returns a local file URI, so no real picker runs.
 */
package ru.velrovia.app.ui.screen.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.remote.ProfileRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.MainActivity
import ru.velrovia.app.TestApp
import ru.velrovia.app.ui.screen.profile.openTab
import ru.velrovia.app.ui.screen.profile.waitForText

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsFromTheProfileEditFieldsUploadAnAvatarSaveAndLogOut() {
        val me = TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openTab("Профиль", "@${me.username}")
            compose.onNodeWithContentDescription("Настройки").performClick()
            // The settings form counts as loaded once the username is shown in it.
            compose.waitForText(me.username)
            compose.onNodeWithText("Имя").performTextReplacement("Анна")
            compose.onNodeWithText("О себе").performTextReplacement("Люблю мангу")

            compose.onNodeWithContentDescription("Edit avatar").performScrollTo().performClick()
            scenario.onActivity { activity ->
                val picked = File(activity.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
                // Answers the activity-for-result that the avatar button just started, with
                // RESULT_OK and the file's URI.
                shadowOf(activity).receiveResult(
                    shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            }
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Avatar").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("Сохранить").performScrollTo().performClick()
            compose.waitForText("Сохранено!")
            val saved = runBlocking { (TestApp.singleton().profileSettingsRepositoryProvider.get() as ProfileRepository).fetchProfile() }.getOrThrow()
            assertEquals(listOf("Анна", "Люблю мангу"), listOf(saved.name, saved.bio))
            // The avatar URL starts with the backend's base URL, so the saved avatar is not the
            // local file URI.
            assertTrue(saved.avatar!!.startsWith(TestApp.backend.baseUrl()))

            compose.onNodeWithText("Выйти").performScrollTo().performClick()
            compose.waitForText("Нет аккаунта? Регистрация")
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
