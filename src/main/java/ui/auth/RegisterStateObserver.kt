package ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Observer that reacts to changes in the authentication state flow.
 *
 * It observes the [stateFlow] and triggers appropriate callbacks
 * when the state changes to success or error.
 */
class RegisterStateObserver(
    val onSuccess: () -> Unit,
    val stateFlow: State<AuthState>,
    val errorState: MutableState<String>,
    val loadingState: MutableState<Boolean>
) {
    /**
     * Handles only the value present at call time. Success leaves loadingState as it is, error
     * copies its message and clears loading, and other states are ignored.
     */
    fun observe() {
        val current = stateFlow.value
        when {
            current is SuccessState -> onSuccess()
            current is ErrorState -> {
                errorState.value = (stateFlow.value as ErrorState).message
                loadingState.value = false
            }
        }
    }
}
