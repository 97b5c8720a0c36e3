/*
 * Drives LoginViewModel and RegisterViewModel from the app's own view-model component against
 * StubServer. It awaits each view model's uiState while idling the main looper, then checks the
 * token stored in the shared PreferencesManager.
 */
package ru.velrovia.app.ui.screen.auth

import app.compose.ActivityCImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ui.auth.AuthState
import ui.auth.LoginError
import ui.auth.LoginLoading
import ui.auth.LoginSuccess
import ui.auth.SuccessState

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val viewModels = TestApp.viewModels()
    /**
     * The singleton's contextProvider supplies the same PreferencesManager the app's repositories
     * use, so the test sees the stored token.
     */
    private val preferences = TestApp.singleton().contextProvider.get() as PreferencesManager

    @Test
    fun registerThenLoginStoresTheTokenThatTheNextCallCarries() {
        val name = TestApp.uniqueName()
        val register = viewModels.registerViewModelProvider.get() as RegisterViewModel
        register.register("$name@velrovia.test", name, "secret1")
        // await idles the main looper until the state leaves LoadingState; the cast fails the test
        // if it ended anywhere but SuccessState.
        assertEquals(name, (register.uiState.await { it !is AuthState.LoadingState } as SuccessState).user.username)

        // Clearing preferences drops the token that registration stored, so any token found
        // afterwards must come from the login.
        runBlocking { preferences.clear() }
        val login = viewModels.loginViewModelProvider.get() as LoginViewModel
        login.login("$name@velrovia.test", "secret1")
        assertEquals(name, (login.uiState.await { it !is LoginLoading } as LoginSuccess).user.username)
        assertTrue(preferences.token.isNotEmpty())
        // getProfile succeeding for this user shows the next request carries the stored token.
        val profile = runBlocking { ActivityCImpl.newViewModelDependencies(viewModels).getProfile() }.getOrThrow()
        assertEquals(name, profile.username)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStoresNoToken() {
        val user = TestApp.signUp()
        runBlocking { preferences.clear() }
        val login = viewModels.loginViewModelProvider.get() as LoginViewModel
        login.login("${user.username}@velrovia.test", "wrong-password")
        assertEquals("Неверный email или пароль", (login.uiState.await { it !is LoginLoading } as LoginError).message)
        // A failed login must leave the cleared token empty.
        assertEquals("", preferences.token)
    }
}
