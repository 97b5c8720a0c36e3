package ru.velrovia.app.ui.screen.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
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
    fun profileTabShowsTheSignedInUserAndLogoutReturnsToLogin() {
        val me = TestApp.signUp()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openTab("Профиль", "@${me.username}")
            compose.onNodeWithText("Выйти").performClick()
            compose.waitForText("Нет аккаунта? Регистрация")
            assertEquals("", (TestApp.singleton().contextProvider.get() as PreferencesManager).token)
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
