/*
 * Renders the user profile screen on its own, with a view model built while the second user is
 * signed in. The first user recommends a book so the profile has one to show. The test sends a
 * friend request, then opens a chat. The chat callback writes the conversation id into a flow the
 * test waits on.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.VelroViaTheme
import app.remote.BooksRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await

@RunWith(RobolectricTestRunner::class)
class UserProfileScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun friendRequestThenChatFromAUsersProfile() {
        val other = TestApp.signUp("other")
        runBlocking { (TestApp.singleton().bookRepositoryProvider.get() as BooksRepository).recommendBook("prestuplenie-i-nakazanie") }.getOrThrow()
        TestApp.signUp()
        val viewModel = TestApp.viewModels().userProfileViewModelProvider.get() as UserProfileViewModel
        // Stays empty until the screen's chat callback fires, so a non-empty value means a
        // conversation was opened.
        val openedConversation = MutableStateFlow("")
        compose.setContent {
            VelroViaTheme { UserProfileScreen(other.id, {}, { openedConversation.value = it }, {}, {}, viewModel) }
        }
        compose.waitForText("@${other.username}")
        compose.waitForText("Преступление и наказание")
        compose.onNodeWithText("Добавить в друзья").performClick()
        compose.waitForText("Заявка отправлена")
        compose.onNodeWithText("Написать сообщение").performClick()
        openedConversation.await { it.isNotEmpty() }
    }
}
