/*
 * Loads the profile as a suspend function over the view model. It shows Loading, reads the stored
 * user JSON once, publishes a Success holding only that user, then hands any non-empty pending
 * request to viewModel.load.
 */
package app.ui.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.profile.ProfileViewModel

// Shows the stored user at once, then loads the rest of the profile when a value is stored
internal class LoadProfileCoroutine(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.value = ProfileState.Loading

        val userResponse = viewModel.preferencesManager.userJson.first()
        
        // An empty stored value means there is no user, so the screen goes to LoggedOut.
        if (userResponse.isEmpty()) {
            viewModel.mutableState.value = ProfileState.LoggedOut
            return
        }

        try {
            val user = viewModel.gson.fromJson(userResponse, User::class.java)

            viewModel.mutableState.value = Success(user!!, emptyList(), emptyList(), null)

            val pending = viewModel.preferencesManager.pendingRequest.first()
            if (pending.isNotEmpty()) {
                viewModel.load(pending)
            }
        } catch (_: Exception) {
            // A parse failure, a null user, or an exception thrown by load ends in Error.
            viewModel.mutableState.value = ProfileState.Error()
        }
    }
}
