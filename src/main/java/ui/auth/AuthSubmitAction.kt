/*
 * Packages a submit click as a no-argument callback for two screens. The first constructor wires
 * register form state to RegisterViewModel, and the second wires post fields plus a dismiss
 * callback to FeedViewModel. Both store their inputs in the same generic slots, and variant
 * records which layout was used, so execute must cast each slot to match. Invoking it reads the
 * current state values and launches the work in the view model's scope.
 */
package ui.auth

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.CreatePostAction
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.auth.RegisterViewModel
import ru.velrovia.app.ui.screen.feed.FeedViewModel

class AuthSubmitAction : Function0<Unit> {
    val variant: Int
    val owner: ViewModel
    val firstState: MutableState<Any?>
    val secondState: MutableState<Any?>
    val thirdState: MutableState<Any?>
    val fourthState: MutableState<Any?>
    // Password state for the register variant, completion callback for the feed variant
    val onDone: Any

    constructor(loading: MutableState<Any?>, error: MutableState<Any?>, email: MutableState<Any?>, username: MutableState<Any?>, password: MutableState<Any?>, vm: RegisterViewModel) {
        variant = 0
        owner = vm
        firstState = loading
        secondState = error
        thirdState = email
        fourthState = username
        onDone = password
    }

    /**
     * The register branch sets loading and clears the error before launching. The feed branch
     * calls onDone as soon as launch returns, without waiting on the coroutine. Every cast throws
     * if a slot holds another type.
     */
    fun execute() {
        when (variant) {
            0 -> {
                firstState.value = true
                secondState.value = ""
                val vm = owner as RegisterViewModel
                val email = thirdState.value as String
                val username = fourthState.value as String
                val password = (onDone as MutableState<*>).value as String
                vm.viewModelScope.launch {
                    RegisterSubmitAction(vm, email, username, password).submit()
                }
            }
            else -> {
                val vm2 = owner as FeedViewModel
                val content = firstState.value as String
                val firstExtra = secondState.value as String
                val secondExtra = thirdState.value as String
                val thirdExtra = fourthState.value as String
                vm2.viewModelScope.launch {
                    CreatePostAction(vm2, content, null, firstExtra, secondExtra, thirdExtra).execute()
                }
                (onDone as Function0<Unit>)()
            }
        }
    }

    override fun invoke() {
        execute()
    }

    /**
     * Feed variant: onDone holds the dismiss lambda, and the four states map in order to content
     * and the three extra fields.
     */
    constructor(vm: FeedViewModel, onDismiss: () -> Unit, content: MutableState<Any?>, firstExtra: MutableState<Any?>, secondExtra: MutableState<Any?>, thirdExtra: MutableState<Any?>) {
        variant = 1
        owner = vm
        onDone = onDismiss
        firstState = content
        secondState = firstExtra
        thirdState = secondExtra
        fourthState = thirdExtra
    }
}
