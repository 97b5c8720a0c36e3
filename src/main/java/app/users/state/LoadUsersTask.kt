/*
 * Loads one page of users into the view model's users state. It sets loading first, then sets
 * either the loaded list or an error message.
 */
package app.users.state

import ru.velrovia.app.ui.screen.users.UsersViewModel

suspend fun LoadUsersTask(viewModel: UsersViewModel, query: String?) {
    viewModel.usersState.value = UsersLoading
    // Blank queries such as "  " become null and are sent the same way as no query.
    val normalizedQuery = query?.takeIf(String::isNotBlank)
    viewModel.usersRepository.fetchUsers(query = normalizedQuery, size = 24).fold(
        onSuccess = { response -> viewModel.usersState.value = UsersLoaded(response.users) },
        onFailure = { error ->
            viewModel.usersState.value =
                UsersLoadError(error.message ?: "Ошибка загрузки пользователей")
        }
    )
}
