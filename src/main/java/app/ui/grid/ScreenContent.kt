/*
 * A two-argument function object whose kind picks one of several jobs, and each job casts the
 * three captured values to the types it expects. Kind 0 is a measure function: given a Density and
 * Constraints, it splits the grid width into adaptive column widths and positions. Every other
 * kind treats the arguments as a Composer and flag bits, and renders UI through Content, which
 * switches on kind again. Those pieces are a favorite toggle, a conversation top bar, a confirm
 * button, a delete button, a reader top bar and a user row. A captured value of the wrong type
 * fails its cast with ClassCastException.
 */
package app.ui.grid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.ConversationUser
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.books.BookDetailViewModel
import ru.velrovia.app.ui.screen.feed.FeedViewModel
import ru.velrovia.app.ui.screen.reader.ReaderViewModel

class ScreenContent(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // The Compose compiler turns this block into a (Composer, Int) function.
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val density = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded width, as inside a horizontally scrolling parent, gives no width to
                // split, so it is rejected.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val contentPadding = captured0 as PaddingValues
                val startPadding = contentPadding.calculateStartPadding(LayoutDirection.Ltr)
                // Padding is read for left-to-right, and the sum of both sides is taken off the
                // width before columns are counted.
                val horizontalPadding = contentPadding.calculateEndPadding(LayoutDirection.Ltr) + startPadding
                val gridWidth = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
                val columns = captured1 as GridCells
                val arrangement = captured2 as Arrangement.Horizontal
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                // Only adaptive cells are handled; any other GridCells fails this cast.
                val adaptive = columns as GridCells.Adaptive
                // Example at density 2: maxWidth 1002 with 8.dp padding on each side leaves
                // gridWidth 970. Spacing 4.dp is 8 px and minSize 100.dp is 200 px, so count is
                // (970 + 8) / (200 + 8) = 4. maxOf keeps one column even when minSize does not
                // fit.
                val count = maxOf((gridWidth + spacing) / (with(density) { adaptive.minSize.roundToPx() } + spacing), 1)
                // Continuing the example, available is 970 - 3 * 8 = 946, so slotSize is 236 and
                // remainder is 2.
                val available = gridWidth - (count - 1) * spacing
                val slotSize = available / count
                val remainder = available % count
                // The first columns each take one extra pixel of the remainder.
                val slots = ArrayList<Int>(count)
                for (i in 0 until count) {
                    // This gives sizes 237, 237, 236, 236, which add back up to 946, so no pixel
                    // of the width is lost.
                    slots.add((if (i < remainder) 1 else 0) + slotSize)
                }
                val sizes = slots.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement writes each column's offset within gridWidth into positions in
                // place, adding the spacing it owns between columns.
                with(arrangement) { density.arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
                GridSlots(sizes, positions)
            }
            else -> {
                // Every kind other than 0 arrives here, and p2 carries the Compose flags as a
                // boxed number.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
        }
    }

    /**
     * Calls the compiled form of content, so the Composer and flags pass straight into Content.
     */
    fun renderContent(composer: Composer, flags: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            1 -> {
                val viewModel = captured0 as BookDetailViewModel
                val book = captured1 as Book
                // Reading isFavorite.value inside the icon lambda subscribes it to the state, so a
                // change recomposes the icon as a filled or outline heart.
                val isFavorite = captured2 as State<Boolean>
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The click only calls the view model, and the icon changes only when
                    // isFavorite changes.
                    IconButton(onClick = { viewModel.toggleFavorite(book) }) {
                        Icon(
                            imageVector = if (isFavorite.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = null
                        )
                    }
                }
            }
            2 -> {
                val conversation = (captured0 as State<Conversation?>).value
                val otherUser: ConversationUser? = if (conversation != null) {
                    // The bar shows the participant other than the id held in captured1. If
                    // participant1 matches that id, the bar shows participant2User. Otherwise it
                    // shows participant1User, which also happens when the id is null and
                    // participant1 is not.
                    if (conversation.participant1 == (captured1 as State<String?>).value) {
                        conversation.participant2User
                    } else {
                        conversation.participant1User
                    }
                } else {
                    null
                }
                // avatarUrl stays null when there is no conversation, no other user or no avatar,
                // and the image is then left out. The name falls back to an empty string only when
                // there is no user.
                var avatarUrl: String? = null
                if (otherUser != null) {
                    val avatar = otherUser.avatar
                    if (avatar != null) {
                        avatarUrl = if (!avatar.startsWith("http")) "".trimEnd(*charArrayOf()) + avatar else avatar
                    }
                }
                val onBack = captured2 as () -> Unit
                TopAppBar(
                    title = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (avatarUrl != null) {
                                AsyncImage(model = avatarUrl, contentDescription = null)
                            }
                            Text(text = otherUser?.name ?: "")
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
            3 -> {
                val isLoading = captured0 as MutableState<Boolean>
                val showDialog = captured1 as MutableState<Boolean>
                val text = captured2 as MutableState<String>
                // remember with no keys keeps the lambda built in the first composition. Button
                // gets that same instance on every recomposition, still bound to the state objects
                // captured then.
                val onConfirm = remember {
                    {
                        // Setting isLoading disables the button and swaps in the spinner on the
                        // next recomposition, and closing the dialog follows.
                        isLoading.value = true
                        showDialog.value = false
                    }
                }
                Button(
                    onClick = onConfirm,
                    enabled = !text.value.isBlank() && !isLoading.value
                ) {
                    // While loading, the spinner takes the place of the check icon.
                    if (isLoading.value) {
                        CircularProgressIndicator()
                    } else {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                }
            }
            4 -> {
                val showDialog = captured0 as MutableState<Boolean>
                val viewModel = captured1 as FeedViewModel
                val selectedPost = captured2 as MutableState<String?>
                // A post is deleted only when one is selected. The dialog closes either way, after
                // the delete call.
                Button(
                    onClick = {
                        selectedPost.value?.let { viewModel.deletePost(it) }
                        showDialog.value = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEF4444))
                ) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
            5 -> {
                val title = captured0 as State<String>
                val onBack = captured1 as () -> Unit
                val viewModel = captured2 as ReaderViewModel
                TopAppBar(
                    title = { Text(text = title.value) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { viewModel.toggleSettings() }) {
                            Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
            else -> {
                val onClick = captured0 as () -> Unit
                val onAction = captured1 as () -> Unit
                val user = captured2 as User
                // Any kind not matched above, including every kind past 5, renders this user row.
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only this weighted column is clickable, so a tap on the avatar or names runs
                    // onClick. The weight leaves room for the trailing action button at the row's
                    // end.
                    Column(modifier = Modifier.weight(1f).clickable(onClick = onClick)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val avatar = user.avatar
                            // The avatar is preferred over the image. An avatar that starts with
                            // "http" is used as is, and any other non-null avatar goes through the
                            // string concatenation. The image is consulted only when the avatar is
                            // null, by the same rules, and when both are null the URL is null.
                            val avatarUrl: String? = if (avatar != null && avatar.startsWith("http")) {
                                user.avatar
                            } else if (user.avatar != null) {
                                "".trimEnd(*charArrayOf()) + user.avatar
                            } else {
                                val image = user.image
                                if (image != null && image.startsWith("http")) {
                                    user.image
                                } else if (user.image == null) {
                                    null
                                } else {
                                    "".trimEnd(*charArrayOf()) + user.image
                                }
                            }
                            // With no URL, a circle with a fixed color shows an initial instead of
                            // an image.
                            if (avatarUrl != null) {
                                AsyncImage(
                                    model = avatarUrl,
                                    contentDescription = null,
                                    modifier = Modifier.size(48.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                Surface(
                                    modifier = Modifier.size(48.dp),
                                    shape = CircleShape,
                                    color = Color(0xFF8B5CF6)
                                ) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        // Takes the first character of name, or of username when
                                        // name is null, in upper case. With name null and username
                                        // "reader" it shows "R", and an empty name shows no
                                        // letter.
                                        Text(
                                            text = (user.name ?: user.username).take(1).uppercase(),
                                            color = Color.White
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The weight gives this column what the avatar and spacer leave, so
                            // long names are cut off with an ellipsis on one line and the row
                            // keeps its width.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = user.name ?: user.username,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Text(
                                    text = "@" + user.username,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                    // It sits outside the clickable column, so its tap runs onAction only.
                    IconButton(onClick = onAction) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    }
}
