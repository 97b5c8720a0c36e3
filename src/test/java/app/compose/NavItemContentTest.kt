package app.compose

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavItemContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun logoAndTabLabelsRenderWithTheirDrawables() {
        compose.setContent {
            NavItemContent.logoContent.render()
            NavItemContent.booksIconContent.render()
            NavItemContent.booksLabelContent.render()
        }
        compose.onNodeWithText("VelroVia").assertExists()
        compose.onNodeWithText("Книги").assertExists()
    }
}
