/*
 * Click handler for the profile screen: kind 0 launches ClearSessionCoroutine in the view model's
 * scope, and any other kind calls loadProfile.
 */
package app.ui.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.profile.ProfileViewModel

class ProfileClickAction(
    val vm: ProfileViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            vm.viewModelScope.launch(block = ClearSessionCoroutine(vm))
        } else {
            vm.loadProfile()
        }
    }
}
