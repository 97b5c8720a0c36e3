/*
 * Starts a user load with no query in the view model's coroutine scope, so the caller does not
 * suspend.
 */
package app.users.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.velrovia.app.ui.screen.users.UsersViewModel

fun LoadUsersOnStart(viewModel: UsersViewModel) {
    viewModel.viewModelScope.launch { LoadUsersTask(viewModel, null) }
}
