/*
 * Tests the view model for another user's profile. profileOf builds a fresh view model, loads a
 * user by id and waits for the first state past loading, which must be a success. The friendship
 * test sends a request as one user, logs in as the other and accepts it, checking the friendship
 * state on each side. The chat test checks that openChat hands back an id the chat repository can
 * fetch.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.compose.runtime.mutableStateOf
import app.compose.ActivityCImpl
import app.remote.ChatRepository
import app.ui.profile.UserProfileState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.data.model.User
import ui.profile.FriendshipState

@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {
    private fun profileOf(user: User): Pair<UserProfileViewModel, UserProfileState.SuccessState> {
        val vm = TestApp.viewModels().userProfileViewModelProvider.get() as UserProfileViewModel
        vm.loadUser(user.id)
        // The cast makes an error state fail the test instead of being returned.
        return vm to vm.userState.await { it !is UserProfileState.LoadingState } as UserProfileState.SuccessState
    }

    @Test
    fun friendRequestIsSeenByTheOtherUserWhoAcceptsIt() {
        val alice = TestApp.signUp("alice")
        val bob = TestApp.signUp("bob")
        val (bobsView, shownAlice) = profileOf(alice)
        assertEquals(FriendshipState.None, bobsView.friendshipState.value)
        bobsView.onFriendshipAction(shownAlice.user)
        bobsView.friendshipState.await { it == FriendshipState.OutgoingRequest }

        // Logs in as alice, so view models created after this act for her.
        runBlocking { ActivityCImpl.newViewModelDependencies(TestApp.viewModels()).login("${alice.username}@velrovia.test", "secret1") }
        val (alicesView, shownBob) = profileOf(bob)
        assertEquals(FriendshipState.IncomingRequest, alicesView.friendshipState.value)
        alicesView.onFriendshipAction(shownBob.user)
        alicesView.friendshipState.await { it == FriendshipState.Friends }
        // A fresh load of bob's profile lists alice as his only friend.
        assertEquals(listOf(alice.id), profileOf(bob).second.friends.map { it.id })
    }

    @Test
    fun startingAChatFromAProfileYieldsTheConversation() {
        val other = TestApp.signUp("other")
        TestApp.signUp()
        val (vm, shown) = profileOf(other)
        val opening = mutableStateOf(false)
        val opened = MutableStateFlow("")
        vm.openChat(shown.user, opening) { opened.value = it }
        val id = opened.await { it.isNotEmpty() }
        // The opening flag must be reset once the id has been delivered.
        assertFalse(opening.value)
        val conversation = runBlocking { (TestApp.singleton().chatRepositoryProvider.get() as ChatRepository).getConversationById(id) }.getOrThrow()
        assertEquals(id, conversation.id)
    }
}
