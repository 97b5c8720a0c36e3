/*
 * Shows the users tab from UsersViewModel's two state flows. Each keystroke in the search field is
 * stored locally and passed to viewModel.search, and the users flow chooses one of three bodies:
 * the list, an error text or a spinner. The conversations flow is watched on its own and handed,
 * with onChatStarted, to ChatStartCollector, so starting a chat does not go through the list.
 */
package ru.velrovia.app.ui.screen.users

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ItemsContentLambda
import app.users.state.ChatStartCollector
import app.users.state.UsersComposables
import app.users.state.UsersLoadError
import app.users.state.UsersLoaded
import ru.velrovia.app.data.model.User

/**
 * The Люди tab: the search field over the users list. A tap on a user opens their profile
 * ([onUserClick] gets the id); a row's action starts the chat with them ([onChatStarted] gets the
 * conversation's id).
 */
@Composable
fun UsersScreen(
    onUserClick: (String) -> Unit,
    onChatStarted: (String) -> Unit,
    viewModel: UsersViewModel = hiltViewModel(),
) {
    // Kept in the composable rather than the view model so the field shows each keystroke at once;
    // remember keeps it across recompositions, but it starts empty again whenever the screen
    // leaves composition.
    val query = remember { mutableStateOf("") }
    val usersState = viewModel.usersState.collectAsState()
    val chatState = viewModel.conversationsState.collectAsState()
    // Keyed on the conversations state's value, so each new value cancels the running effect and
    // builds a fresh ChatStartCollector; an equal value does not restart it.
    LaunchedEffect(chatState.value) { ChatStartCollector(onChatStarted, viewModel, {}, chatState) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it; viewModel.search(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { UsersComposables.SEARCH_TEXT.render() },
            leadingIcon = { UsersComposables.EMPTY_STATE.render() },
            singleLine = true,
        )
        // Any state that is neither UsersLoaded nor UsersLoadError shows the centred spinner.
        when (val state = usersState.value) {
            is UsersLoaded -> {
                // The unchecked cast checks nothing at runtime, so the element types are not
                // verified here; the rows rely on them being User.
                @Suppress("UNCHECKED_CAST")
                val users = state.users as List<Any>
                // Rows report the tapped User, and only its id goes on to onUserClick.
                val onClick: (User) -> Unit = { onUserClick(it.id) }
                LazyColumn(contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // One lazy item per index. Each item builds an ItemsContentLambda over the
                    // same list, view model and click handler, then runs its item for that index.
                    items(users.size) { index -> with(ItemsContentLambda(2, users, viewModel, onClick)) { item(index) } }
                }
            }
            is UsersLoadError -> Text(state.message, Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.error)
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
