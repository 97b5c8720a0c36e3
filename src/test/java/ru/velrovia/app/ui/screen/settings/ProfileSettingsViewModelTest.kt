/*
 * Tests saving profile settings through the view model. loadedSettings builds one and waits until
 * the profile has loaded. Fields are edited with ProfileFieldUpdater, whose second argument picks
 * the field, and saveSettings is then called.
 */
package ru.velrovia.app.ui.screen.settings

import app.profile.settings.ProfileFieldUpdater
import app.remote.ProfileRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsViewModelTest {
    private fun loadedSettings(): ProfileSettingsViewModel {
        val vm = TestApp.viewModels().profileSettingsViewModelProvider.get() as ProfileSettingsViewModel
        vm.loadProfile()
        vm.reader.await { it.username.isNotEmpty() && !it.isLoading }
        return vm
    }

    @Test
    fun editedFieldsAreSaved() {
        val me = TestApp.signUp()
        val vm = loadedSettings()
        assertEquals("${me.username}@velrovia.test", vm.reader.value.email)
        val newName = TestApp.uniqueName("renamed")
        // Field 0 is the username, 1 the name and 2 the bio, as the saved profile checked below
        // confirms.
        ProfileFieldUpdater(vm, 0)(newName)
        ProfileFieldUpdater(vm, 1)("Анна")
        ProfileFieldUpdater(vm, 2)("Люблю мангу")
        vm.saveSettings()
        // Waits until saving ends with either a message or an error, then expects the success
        // message.
        assertEquals("Сохранено!", vm.reader.await { !it.isSaving && (it.message + it.error).isNotEmpty() }.message)
        val saved = runBlocking { (TestApp.singleton().profileSettingsRepositoryProvider.get() as ProfileRepository).fetchProfile() }.getOrThrow()
        assertEquals(listOf(newName, "Анна", "Люблю мангу"), listOf(saved.username, saved.name, saved.bio))
    }

    @Test
    fun invalidOrTakenUsernameIsNotSaved() {
        val taken = TestApp.signUp("taken")
        TestApp.signUp()
        val vm = loadedSettings()
        ProfileFieldUpdater(vm, 0)("ab")
        // A two-character username fails at once. The error and isSaving are read right after the
        // call, without waiting.
        vm.saveSettings()
        assertEquals("Минимум 3 символа", vm.reader.value.usernameError)
        assertFalse(vm.reader.value.isSaving)

        ProfileFieldUpdater(vm, 0)(taken.username)
        vm.saveSettings()
        // A taken username passes the length check, so this failure is only known once the save
        // has been attempted.
        assertEquals("Имя пользователя уже занято", vm.reader.await { !it.isSaving && it.error.isNotEmpty() }.error)
    }
}
