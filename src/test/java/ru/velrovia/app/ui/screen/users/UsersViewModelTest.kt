/*
 * Checks the users view model. The first loaded list includes other users but not the signed-in
 * one. Searching by a username narrows it to that one user. Starting a chat ends in a success
 * state with a non-empty conversation id.
 */
package ru.velrovia.app.ui.screen.users

import app.users.state.ChatStartSuccess
import app.users.state.UsersLoaded
import app.users.state.UsersLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.data.model.User

@RunWith(RobolectricTestRunner::class)
class UsersViewModelTest {
    @Test
    fun listsUsersSearchesByNameAndStartsAChat() {
        val other = TestApp.signUp("other")
        val me = TestApp.signUp()
        val users = TestApp.viewModels().usersViewModelProvider.get() as UsersViewModel
        val all = (users.usersState.await { it !is UsersLoading } as UsersLoaded).users.map { (it as User).username }
        assertTrue(other.username in all)
        assertTrue(me.username !in all)

        users.search(other.username)
        // Waits for a list of exactly one, since a state loaded before the search would still hold
        // every user.
        val found = users.usersState.await { it is UsersLoaded && it.users.size == 1 } as UsersLoaded
        assertEquals(other.id, (found.users.single() as User).id)

        users.startChat(other.id)
        assertTrue((users.conversationsState.await { it is ChatStartSuccess } as ChatStartSuccess).conversationId.isNotEmpty())
    }
}
