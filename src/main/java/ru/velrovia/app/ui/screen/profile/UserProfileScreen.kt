/*
 * Shows another user's profile, loaded by id through the view model. The user state, the
 * friendship state and a remembered isOpeningChat flag all go into UserProfileHeader, which works
 * with the view model and onOpenChat. The body then reuses ProfileSections with first shelf kind
 * 3. Every non-success state keeps a back-only top bar and shows either the error with a retry
 * button or a spinner.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.profile.ButtonContentLambda
import app.ui.profile.TopBarContentLambda
import app.ui.profile.UserProfileState
import ui.profile.UserProfileHeader

/**
 * Another user's profile (route "user/{userId}"): the header with the chat and friendship buttons,
 * then the user's friends, recommendations and reading shelves. [onOpenChat] gets the id of the
 * conversation opened with the user.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfileScreen(
    userId: String,
    onBack: () -> Unit,
    onOpenChat: (String) -> Unit,
    onUserClick: (String) -> Unit,
    onBookClick: (String) -> Unit,
    viewModel: UserProfileViewModel = hiltViewModel(),
) {
    // Keyed on userId, so it runs on entry and again whenever the id changes, for example when the
    // same composable moves from one profile to a friend's.
    LaunchedEffect(userId) { viewModel.loadUser(userId) }
    val state = viewModel.userState.collectAsState()
    // Passed on as a State object rather than a value, so the header reads it where it needs it.
    val friendshipState = viewModel.friendshipState.collectAsState()
    // Not keyed on userId, so the flag carries over if the same composable switches to another id.
    // It resets only when the screen leaves composition.
    val isOpeningChat = remember { mutableStateOf(false) }
    when (val current = state.value) {
        is UserProfileState.SuccessState -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            UserProfileHeader(onBack, current.user, viewModel, isOpeningChat, onOpenChat, friendshipState)
            // 3 moves the shelves to kinds 3 to 5 and the recommendations to kind 2.
            ProfileSections(current.friends, current.recommendations, current.readingStatus, 3, onUserClick, onBookClick)
        }
        else -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            TopAppBar(title = {}, navigationIcon = { IconButton(onClick = onBack, content = TopBarContentLambda.backIcon) })
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                if (current is UserProfileState.ErrorState) {
                    Text(current.message, color = MaterialTheme.colorScheme.error)
                    // Retry repeats the same loadUser call as the launched effect, with the same
                    // id.
                    Button(onClick = { viewModel.loadUser(userId) }, content = ButtonContentLambda.retryAgain)
                } else {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
