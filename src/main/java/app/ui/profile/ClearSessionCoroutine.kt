package app.ui.profile

import kotlinx.coroutines.CoroutineScope
import ru.velrovia.app.ui.screen.profile.ProfileViewModel

// Logs out and switches the screen to the logged-out state
internal class ClearSessionCoroutine(
    private val viewModel: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state switches only after logout returns; if logout throws, the screen keeps its
        // current state.
        viewModel.authRepository.logout()
        viewModel.mutableState.value = ProfileState.LoggedOut
    }
}
