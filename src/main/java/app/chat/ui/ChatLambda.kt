/*
 * Packs many composable bodies and one lazy-layout measure block into a single two-argument
 * function object, with the branch chosen by an integer kind and fed by two untyped values.
 * Callers invoke it with a Composer and an Int, or, for kind 0, a subcompose scope and
 * constraints. invoke sends kind 3 to building a composition-local map, kind 0 to a measure call,
 * and every other kind through render. Each branch casts first and second to the types it expects,
 * so a kind paired with the wrong values fails at a cast. The branches draw chat UI pieces (top
 * bar, user and conversation rows, reply and image previews, a profile header) and host
 * navigation, popup and vector-graphics content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.contains
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import coil.compose.AsyncImage
import ru.velrovia.app.data.model.ConversationUser
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.chat.ChatViewModel
import kotlin.jvm.internal.Lambda

/**
 * Lambda(2) fixes the arity at two. kind is set once at construction, so an instance always takes
 * the same branch. first and second carry that branch's inputs, and their expected types differ
 * for each kind.
 */
@Suppress("UNCHECKED_CAST")
class ChatLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Draws a circle in the selected indicator colour. The layoutId tags it as "indicator" so a
     * parent Layout can pick this child out by that id.
     */
    @Composable
    private fun renderIndicator() {
        val colors = first as NavigationBarItemColors
        // The state is read during composition, so each change recomposes the box with the new
        // alpha; for example, 0.5f gives the indicator colour at half opacity.
        val indicatorAlpha = second as State<Float>
        Box(
            Modifier.layoutId("indicator")
                .background(
                    colors.selectedIndicatorColor.copy(alpha = indicatorAlpha.value),
                    CircleShape,
                ),
        )
    }

    /**
     * Ignores its argument and throws NullPointerException, so kind 2 emits no UI.
     */
    @Composable
    private fun fail(message: Any?) {
        throw NullPointerException()
    }

    /**
     * Passes the vector's viewport width and height to the supplied content, which decides how to
     * use them.
     */
    @Composable
    private fun renderContent(content: @Composable (Float, Float) -> Unit, painter: VectorPainter) {
        content(painter.vector.viewportWidth, painter.vector.viewportHeight)
    }

    /**
     * Delegates to RenderVectorGroup, passing the map of per-name config overrides along with the
     * group.
     */
    @Composable
    private fun renderMap(group: VectorGroup, configs: Map<String, VectorConfig>) {
        RenderVectorGroup(group, configs)
    }

    @Composable
    private fun renderConditional() {
        // The hosted content comes from second, while the NodeState in first supplies the active
        // flag that ReusableContentHost is given.
        val content = second as @Composable () -> Unit
        ReusableContentHost((first as NodeState).active, content)
    }

    @Composable
    private fun renderOverlay() {
        // Reports each measured size back to the popup layout. The content stays at alpha 0 until
        // the popup says it can calculate its position, so nothing is visible before a position
        // exists.
        val popupLayout = first as PopupLayout
        // Held as a State and read inside the Layout content, so swapping the lambda recomposes
        // only that content.
        val currentContent = second as State<@Composable () -> Unit>
        Layout(
            content = { currentContent.value() },
            modifier = Modifier.semantics { popup() }
                .onSizeChanged { popupLayout.popupContentSize = it }
                .alpha(if (popupLayout.canCalculatePosition) 1f else 0f),
            measurePolicy = j2.e_2.c,
        )
    }

    /**
     * For kind 8 the destination comes from first and the back stack entry from second.
     */
    @Composable
    private fun renderNavigationHost(entry: NavBackStackEntry) {
        (first as DialogNavigator.Destination).content(entry)
    }

    /**
     * The order is the reverse of kind 8: the entry comes from first and the animated scope from
     * second. The destination is cast from the entry itself, so an entry whose destination is not
     * a ComposeNavigator.Destination fails here.
     */
    @Composable
    private fun renderDestination(entry: NavBackStackEntry) {
        (entry.destination as ComposeNavigator.Destination).content(second as AnimatedContentScope, entry)
    }

    /**
     * Shows a 36 dp round avatar beside one or two text lines for a conversation partner; both
     * arguments may be null.
     */
    @Composable
    private fun renderUserCard(avatarUrl: String?, user: ConversationUser?) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no URL, a violet circle is drawn instead and ConversationAvatarFallback fills
            // it for the given user.
            if (avatarUrl != null) {
                AsyncImage(
                    avatarUrl,
                    null,
                    Modifier.size(36.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Surface(
                    Modifier.size(36.dp),
                    shape = CircleShape,
                    color = Color(0xFF8B5CF6),
                ) {
                    ConversationAvatarFallback(user)
                }
            }
            Column {
                // The title is the name, else the username, else an empty string when the user or
                // both fields are null.
                Text(
                    user?.name ?: user?.username ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The @username line appears only when both fields are set, so it never repeats
                // the username already used as the title. For example, name null and username
                // "abc" gives a single "abc" line.
                if (user?.username != null && user.name != null) {
                    Text(
                        "@${user.username}",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /**
     * Builds a fresh persistent map from the provided values, checked against the parent scope.
     * Each entry holds what updatedStateOf returns for its value, with null as the previous state,
     * so no earlier state object is carried over.
     */
    @Composable
    private fun buildLocalMap(): PersistentCompositionLocalMap {
        val values = first as Array<ProvidedValue<*>>
        val parentScope = second as PersistentCompositionLocalMap
        val builder = PersistentCompositionLocalHashMap.Empty.builder()
        // Entries are taken in array order, so when two values target the same local and both pass
        // the check, the later one replaces the earlier in the builder.
        for (provided in values) {
            val local = provided.compositionLocal as CompositionLocal<Any?>
            // Values that may not override are only added when the parent scope lacks them
            if (provided.canOverride || !parentScope.contains(local)) {
                builder[local] = local.updatedStateOf(provided as ProvidedValue<Any?>, null)
            }
        }
        return builder.build()
    }

    /**
     * Dispatches on kind. Kinds 0 and 3 have no branch here: invoke handles them itself, and any
     * kind not listed below falls into the profile-header branch.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun render() {
        when (kind) {
            1 -> renderIndicator()

            2 -> fail(first)

            4 -> renderContent(first as @Composable (Float, Float) -> Unit, second as VectorPainter)

            5 -> renderMap(first as VectorGroup, second as Map<String, VectorConfig>)

            6 -> renderConditional()

            7 -> renderOverlay()

            8 -> renderNavigationHost(second as NavBackStackEntry)

            9 -> renderDestination(first as NavBackStackEntry)

            10 -> {
                // The transparent container lets what lies behind the bar show through.
                // TopBarActions receives both the controller and the state.
                val navController = first as NavController
                val state = second as State<*>
                TopAppBar(
                    title = { TopBarTitle() },
                    actions = { TopBarActions(navController, state) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            }

            11 -> {
                val visible = first as MutableState<Boolean>
                val state = second as State<*>
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // remember has no keys, so the click lambda from the first composition is
                    // kept. It sets the visible state captured then to false.
                    IconButton(onClick = remember { { visible.value = false } }) {
                        StateIcon(state)
                    }
                }
            }

            12 -> renderUserCard(first as String?, second as ConversationUser?)

            // Reply preview. It shows the replied-to sender and text, with a close button that
            // drops the reply.
            13 -> {
                val message = first as Message
                val model = second as ChatViewModel
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Default.Reply,
                        null,
                        Modifier.size(16.dp),
                        tint = Color(0xFF8B5CF6),
                    )
                    Column(Modifier.weight(1f)) {
                        // Sender name, else username, else an empty string.
                        Text(
                            "${message.sender?.name ?: message.sender?.username ?: ""}",
                            color = Color(0xFF8B5CF6),
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        )
                        // Keeps at most the first 30 characters, so a 45-character text shows only
                        // its first 30. A null content shows a fixed media-message label instead.
                        Text(
                            message.content?.take(30) ?: "Медиа сообщение",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Clicking clears the reply through the view model. Unlike kinds 11 and 15,
                    // this lambda is not remembered and is rebuilt on every composition.
                    IconButton(
                        onClick = { model.cancelReply() },
                        modifier = Modifier.size(24.dp),
                    ) {
                        ReplyPreviewCloseIcon()
                    }
                }
            }

            // Conversation list row: a 56 dp avatar, the user's name and the last message text or
            // a placeholder.
            14 -> {
                val user = first as ConversationUser
                val message = second as Message?
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val avatar = user.avatar
                    // The startsWith test is a prefix match, so https URLs pass it as well. Any
                    // other non-null avatar goes through the prefix concatenation.
                    val avatarUrl = if (avatar != null && avatar.startsWith("http")) {
                        user.avatar
                    } else if (user.avatar != null) {
                        "".trimEnd(*charArrayOf()) + user.avatar
                    } else {
                        null
                    }
                    if (avatarUrl != null) {
                        AsyncImage(
                            avatarUrl,
                            null,
                            Modifier.size(56.dp).clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Box(
                            Modifier.size(56.dp).background(Color(0xFF8B5CF6), CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Uses the upper-cased first character of the name, else the username;
                            // "maria" gives "M". A name that is set but empty gives "?".
                            Text(
                                (user.name ?: user.username).firstOrNull()?.toString()?.uppercase() ?: "?",
                                color = Color.White,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            user.name ?: user.username,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        )
                        // With no last message, a placeholder is shown at alpha 0.5 instead of
                        // 0.7, and it has no one-line limit.
                        if (message != null) {
                            Text(
                                message.content ?: "",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        } else {
                            Text(
                                "Нет сообщений",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }

            15 -> {
                // Image preview row for a chosen image, with a button that removes it.
                val url = first as String
                val selectedImage = second as MutableState<String?>
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A URL that does not start with http goes through the same prefix
                    // concatenation as the avatars.
                    AsyncImage(
                        if (!url.startsWith("http")) "".trimEnd(*charArrayOf()) + url else url,
                        "Image",
                        Modifier.height(100.dp).clip(RoundedCornerShape(8.dp)),
                    )
                    // Setting the state to null clears the selection that this preview shows.
                    IconButton(onClick = remember { { selectedImage.value = null } }) {
                        RemoveImageIcon()
                    }
                }
            }

            16 -> {
                // first is the click handler. The button is disabled while the flag in second is
                // true.
                Button(
                    onClick = first as () -> Unit,
                    enabled = !(second as MutableState<Boolean>).value,
                ) {
                    ActionButtonLabel()
                }
            }

            else -> {
                // Profile header: a 100 dp avatar, name, @username and optional bio on the left,
                // and an icon button on the right.
                val user = first as User
                val onClick = second as () -> Unit
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        val avatar = user.avatar
                        val image = user.image
                        // The avatar wins over the image; relative paths get the base prefix
                        val avatarUrl = if (avatar != null && avatar.startsWith("http")) {
                            user.avatar
                        } else if (user.avatar != null) {
                            "".trimEnd(*charArrayOf()) + user.avatar
                        } else if (image != null && image.startsWith("http")) {
                            user.image
                        } else if (user.image != null) {
                            "".trimEnd(*charArrayOf()) + user.image
                        } else {
                            null
                        }
                        // When neither avatar nor image is set, an amber circle filled by
                        // ProfileAvatarFallback is drawn instead.
                        if (avatarUrl != null) {
                            AsyncImage(
                                avatarUrl,
                                null,
                                Modifier.size(100.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Surface(
                                Modifier.size(100.dp),
                                shape = CircleShape,
                                color = Color(0xFFF59E0B),
                            ) {
                                ProfileAvatarFallback(user)
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        // The title falls back to the username when the name is null; the
                        // @username line below is always shown.
                        Text(user.name ?: user.username, style = MaterialTheme.typography.headlineSmall)
                        Text(
                            "@${user.username}",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The bio line and its 8 dp spacer are added only when bio is non-null.
                        if (user.bio != null) {
                            Spacer(Modifier.height(8.dp))
                            Text(
                                user.bio,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    Column(
                        Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The click handler is the callback passed in second.
                        IconButton(onClick = onClick) {
                            ProfileButtonContent()
                        }
                    }
                }
            }
        }
    }

    /**
     * The entry point for callers. p1 and p2 mean different things for each kind, as set out in
     * the branches.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            3 -> {
                // Runs the composable body through its compiled (Composer, Int) form
                val body: @Composable () -> PersistentCompositionLocalMap = { buildLocalMap() }
                (body as (Composer, Int) -> Any?).invoke(p1 as Composer, (p2 as Number).toInt())
            }

            // Wraps the subcompose scope with the item content factory from first. It then runs
            // the measure block from second on that scope with the given constraints and returns
            // its MeasureResult.
            0 -> {
                val scope = LazyLayoutMeasureScopeImpl(first as LazyLayoutItemContentFactory, p1 as SubcomposeMeasureScope)
                (second as LazyLayoutMeasureScopeImpl.(Constraints) -> MeasureResult).invoke(scope, p2 as Constraints)
            }

            else -> {
                // Every other kind renders UI through render. The Composer and the Int from p2 are
                // passed on to the body unchanged.
                val body: @Composable () -> Unit = { render() }
                (body as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
                // invoke must return a value, so these kinds return Unit.
                Unit
            }
        }
    }
}
