/*
 * Reacts to the current login state. Success calls onSuccess, an error copies its message into
 * errorState and clears loading, and any other state changes nothing.
 */
package ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class LoginStateObserver(
    val onSuccess: () -> Unit,
    val stateFlow: State<LoginState>,
    val errorState: MutableState<String>,
    val loadingState: MutableState<Boolean>
) {
    fun observe() {
        val current = stateFlow.value
        when {
            current is LoginSuccess -> onSuccess()
            current is LoginError -> {
                errorState.value = (stateFlow.value as LoginError).message; loadingState.value = false
            }
        }
    }
}
