@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.VectorComponent
import app.chat.ChatBarSlots
import app.compose.ComposableSingletons
import ru.velrovia.app.data.model.ConversationUser
import ru.velrovia.app.data.model.User

/** The vector's viewport size (kind 4), under the older names. */
internal val VectorComponent.viewportWidth: Float get() = viewportSize.width
internal val VectorComponent.viewportHeight: Float get() = viewportSize.height

/** A dialog destination's content (kind 8). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun DialogNavigator.Destination.content(entry: NavBackStackEntry) =
    (content as (NavBackStackEntry, Composer, Int) -> Unit)(entry, currentComposer, 0)

/** A screen destination's content (kind 9). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ComposeNavigator.Destination.content(scope: AnimatedContentScope, entry: NavBackStackEntry) =
    (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit)(scope, entry, currentComposer, 0)

/** The chat top bar's avatar when the other user has none: the first letter of the name (kind 12). */
@Composable
internal fun ConversationAvatarFallback(user: ConversationUser?) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            (user?.name ?: user?.username)?.firstOrNull()?.toString()?.uppercase() ?: "?",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/** The reply preview's close button content (kind 13). */
@Composable
internal fun ReplyPreviewCloseIcon() = ChatBarSlots.cancelReplyIconContent()

/** The image preview's remove button content (kind 15). */
@Composable
internal fun RemoveImageIcon() = ChatBarSlots.removeImageIconContent()

/** The main top bar's title (kind 10): the logo, as the main screen's bar shows it. */
@Composable
internal fun TopBarTitle() = ComposableSingletons.lambda1(currentComposer, 0)

/** The overlay's close icon (kind 11). */
@Composable
internal fun StateIcon(state: State<*>) {
    Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
}

/** The action button's label (kind 16); it comes with the screen that shows the button. */
@Composable
internal fun ActionButtonLabel() {
}

/** The profile header's avatar when the user has none: the first letter of the name (else kind). */
@Composable
internal fun ProfileAvatarFallback(user: User) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text((user.name ?: user.username).firstOrNull()?.uppercase() ?: "?", color = Color.White, style = MaterialTheme.typography.headlineMedium)
    }
}

/** The profile header's button content (else kind); it comes with the profile screen. */
@Composable
internal fun ProfileButtonContent() {
}
