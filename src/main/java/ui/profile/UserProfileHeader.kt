/*
 * Draws the header for a single User and passes its two actions to the view model. The chat button
 * calls openChat with the shared isOpeningChat state and the onOpenChat callback. The friendship
 * button calls onFriendshipAction. The friendship button's enabled flag, colour and content are
 * all read from the friendshipState passed in, so they follow whatever value the view model
 * publishes there. When the user has neither an avatar nor an image, a coloured circle with
 * initials takes the place of the picture.
 */
package ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.profile.UserProfileViewModel

/**
 * Profile header: back button, avatar, name, username, bio and the two action buttons.
 */
@Composable
internal fun UserProfileHeader(
    onBack: () -> Unit,
    user: User,
    viewModel: UserProfileViewModel,
    isOpeningChat: MutableState<Boolean>,
    onOpenChat: (String) -> Unit,
    friendshipState: State<FriendshipState>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }

        // weight(1f) gives this column all the width left between the back button and the trailing
        // spacer, so its centred content lines up between them.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Absolute URLs are used as is, relative paths get the (empty) base URL prepended.
            val avatarUrl = when {
                user.avatar != null && user.avatar.startsWith("http") -> user.avatar
                // A non-null avatar that does not start with "http" is treated as a relative path
                // and gets the prefix.
                user.avatar != null -> "".trimEnd() + user.avatar
                user.image != null && user.image.startsWith("http") -> user.image
                // Reached only when avatar is null and image is not an absolute URL. A null image
                // yields a null avatarUrl, which selects the initials placeholder below.
                user.image == null -> null
                else -> "".trimEnd() + user.image
            }

            if (avatarUrl != null) {
                // The image is cropped into a 100 dp circle, so a non-square picture fills the
                // circle without being stretched.
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(100.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The placeholder has the same 100 dp size as the image, so the name and buttons
                // below stay in the same place in both cases.
                Surface(
                    modifier = Modifier.size(100.dp),
                    shape = CircleShape,
                    color = Color(0xFFF59E0B),
                ) {
                    AvatarInitials(user)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // When name is null the username is shown here and again below with the "@" prefix.
            Text(
                text = user.name ?: user.username,
                style = MaterialTheme.typography.headlineSmall,
            )

            Text(
                text = "@" + user.username,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium,
            )

            // The bio and its 8 dp spacer are added together, so a user without a bio loses the
            // extra gap as well.
            if (user.bio != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = user.bio,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The view model receives the isOpeningChat state itself and changes it.
                // ChatButtonContent reads the same state, so the button content tracks the
                // chat-opening progress.
                Button(
                    onClick = { viewModel.openChat(user, isOpeningChat, onOpenChat) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ChatButtonContent(isOpeningChat)
                }

                // Disabled while a friendship request is in progress; colour follows the current state.
                Button(
                    onClick = { viewModel.onFriendshipAction(user) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = friendshipState.value !is FriendshipState.Loading,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = when (friendshipState.value) {
                            is FriendshipState.Friends -> MaterialTheme.colorScheme.secondary
                            is FriendshipState.OutgoingRequest,
                            is FriendshipState.IncomingRequest -> MaterialTheme.colorScheme.tertiary
                            else -> MaterialTheme.colorScheme.primary
                        },
                    ),
                ) {
                    // The State object is passed on rather than its value, so
                    // FriendshipButtonContent reads the current state when it draws.
                    FriendshipButtonContent(friendshipState)
                }
            }
        }

        // This 48 dp spacer balances the back button on the left, keeping the centred column in
        // the middle of the row.
        Spacer(modifier = Modifier.size(48.dp))
    }
}
