/*
 * Checks the own-profile view model. It must load the just-signed-up user with a reading status
 * filled in. After logout it must reach LoggedOut and leave both the token and the stored user
 * JSON empty.
 */
package ru.velrovia.app.ui.screen.profile

import app.ui.profile.ProfileState
import app.ui.profile.Success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    /**
     * Fetched when the test instance is built, before sign-up. The test reads it only after
     * logout.
     */
    private val preferences = TestApp.singleton().contextProvider.get() as PreferencesManager

    @Test
    fun ownProfileLoadsTheSignedInUserWithShelvesThenLogoutClearsTheSession() {
        val me = TestApp.signUp()
        val profile = TestApp.viewModels().profileViewModelProvider.get() as ProfileViewModel
        val loaded = profile.profileState.await { it is Success && it.readingStatus != null } as Success
        assertEquals(me.username, loaded.user.username)

        profile.logout()
        profile.profileState.await { it == ProfileState.LoggedOut }
        assertEquals("", preferences.token)
        assertEquals("", runBlocking { preferences.userJson.first() })
    }
}
