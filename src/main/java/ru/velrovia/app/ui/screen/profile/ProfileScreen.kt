/*
 * Renders the own profile from the view model's profile state and defines the section list that
 * the other-user profile screen reuses. Loading shows a spinner. LoggedOut navigates through
 * onLogin at once and also leaves a login button. Error offers a button wired through
 * ProfileClickAction. Success shows a transparent top bar, the header and ProfileSections with
 * first shelf kind 0. ProfileSections receives a first shelf kind from each caller, and those
 * numbers are what tell the own profile's rows from another user's.
 */
package ru.velrovia.app.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.profile.ButtonContentLambda
import app.ui.profile.ProfileClickAction
import app.ui.profile.ProfileSectionsContent
import app.ui.profile.ProfileState
import app.ui.profile.ReadingStatusSection
import app.ui.profile.Success
import app.ui.profile.TopBarContentLambda
import coil.compose.AsyncImage
import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.Recommendation
import ru.velrovia.app.data.model.User

/**
 * The own profile (the Профиль tab): the top bar with settings and logout, the user, then friends,
 * recommendations and the three reading shelves. [onLogin] leads to the login screen; it runs by
 * itself once the session is gone (after logout, or when nothing is stored).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel(),
    onUserClick: (String) -> Unit,
    onBookClick: (String) -> Unit,
    onSettings: () -> Unit,
    onLogin: () -> Unit,
) {
    val state by viewModel.profileState.collectAsState()
    when (val current = state) {
        is ProfileState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is ProfileState.LoggedOut -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // This effect sits inside the LoggedOut branch and is keyed on Unit. It runs each time
            // this branch enters composition, so the move to login needs no tap. The button stays
            // in place if navigation does not leave this screen.
            LaunchedEffect(Unit) { onLogin() }
            Button(onClick = onLogin, content = ButtonContentLambda.login)
        }
        is ProfileState.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The same ProfileClickAction type also drives the logout button below, with a
            // different number.
            Button(onClick = ProfileClickAction(viewModel, 1), content = ButtonContentLambda.retry)
        }
        is Success -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopAppBar(
                title = {},
                actions = {
                    IconButton(onClick = onSettings, content = TopBarContentLambda.settingsIcon)
                    TextButton(onClick = ProfileClickAction(viewModel, 0)) {
                        TopBarContentLambda.exitIcon()
                        TopBarContentLambda.logoutText()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
            OwnProfileHeader(current.user)
            // A first shelf kind of 0 gives the shelves kinds 0 to 2 and the recommendations kind
            // 1.
            ProfileSections(current.friends, current.recommendations, current.readingStatus, 0, onUserClick, onBookClick)
        }
    }
}

/**
 * The rows under a profile's header, each shown when it has items: friends, recommendations
 * ([recommendationsKind] 1 on the own profile, 2 on another user's) and the three reading shelves
 * (kinds [firstShelfKind] to +2: 0 on the own profile, 3 on another user's).
 */
@Composable
internal fun ProfileSections(
    friends: List<Friend>,
    recommendations: List<Recommendation>,
    readingStatus: ReadingStatusResponse?,
    firstShelfKind: Int,
    onUserClick: (String) -> Unit,
    onBookClick: (String) -> Unit,
) {
    // An empty list renders no section at all, not an empty header.
    if (friends.isNotEmpty()) ProfileSectionsContent(0, friends, onUserClick).renderSection()
    if (recommendations.isNotEmpty()) {
        // The recommendations kind depends only on firstShelfKind: 0 gives 1, and any other value
        // gives 2. For example, UserProfileScreen passes 3, which gives 2.
        ProfileSectionsContent(if (firstShelfKind == 0) 1 else 2, recommendations, onBookClick).renderSection()
    }
    // A null reading status skips all three shelves, while friends and recommendations above still
    // show.
    if (readingStatus == null) return
    // The shelf index comes from this list's order (reading 0, read 1, wantToRead 2) and is added
    // to firstShelfKind. The own profile gets kinds 0, 1, 2 and the other-user screen gets 3, 4,
    // 5. Reordering the list changes which kind each shelf gets. Each section receives the whole
    // readingStatus, and the emptiness check for its shelf is done here.
    listOf(readingStatus.reading, readingStatus.read, readingStatus.wantToRead).forEachIndexed { shelf, books ->
        if (books.isNotEmpty()) ReadingStatusSection(readingStatus, onBookClick, firstShelfKind + shelf)
    }
}

/** Avatar (the person icon when there is none), name, @username and bio. */
@Composable
private fun OwnProfileHeader(user: User) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // avatar wins over image when both are set. When both are null, the person icon is shown
        // instead.
        val avatar = user.avatar ?: user.image
        if (avatar != null) {
            // The image is cropped to fill the 100dp box and then clipped to a circle.
            AsyncImage(avatar, null, Modifier.size(100.dp).clip(CircleShape), contentScale = ContentScale.Crop)
        } else {
            Surface(Modifier.size(100.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer) {
                Box(contentAlignment = Alignment.Center) { TopBarContentLambda.personIcon() }
            }
        }
        Spacer(Modifier.height(12.dp))
        // Falls back to username only when name is null. An empty name string is still shown, as
        // empty text.
        Text(user.name ?: user.username, style = MaterialTheme.typography.headlineSmall)
        Text("@" + user.username, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
        // A null bio adds no row, while an empty bio adds an empty Text.
        user.bio?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}
