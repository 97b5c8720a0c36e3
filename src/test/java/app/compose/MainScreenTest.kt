package app.compose

import android.app.Application
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferencesManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun bottomBarShowsTheSixTabsAndSelectsTheClickedOne() {
        val preferences = PreferencesManager(ApplicationProvider.getApplicationContext())
        compose.setContent {
            VelroViaTheme { MainScreen(rememberNavController(), preferences) }
        }
        compose.onNodeWithText("VelroVia").assertExists()
        for (label in listOf("Книги", "Лента", "Чаты", "Музыка", "Люди", "Профиль")) {
            compose.onNodeWithText(label).assertExists()
        }
        compose.onNodeWithText("Книги").assertIsSelected()

        compose.onNodeWithText("Музыка").performClick()

        compose.onNodeWithText("Музыка").assertIsSelected()
        compose.onNodeWithText("Книги").assertIsNotSelected()
    }
}
