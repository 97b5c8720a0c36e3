/*
 * Builds the feed tab, one post card and the new-post dialog, all driven by FeedViewModel.
 * FeedScreen collects the feed state and the stored user JSON, derives the signed-in id, and lists
 * PostItem cards that report likes, comments and delete requests through callbacks. Two local
 * flags open the new-post dialog and the delete dialog. A delete request first stores the post id
 * in selectedPost, which the confirm button's content is built from. NewPostDialog keeps the draft
 * text and three attachment URLs as string states, fills the URLs through rememberUpload pickers
 * that share one uploading flag, and hands all four holders to the publish action.
 */
package ru.velrovia.app.ui.screen.feed

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.SlotContentLambda
import app.feed.AttachmentButtons
import app.feed.FeedState
import app.feed.PostActions
import app.ui.grid.ScreenContent
import coil.compose.AsyncImage
import com.google.gson.Gson
import preferences.PreferencesManager
import ru.velrovia.app.data.model.Post
import ru.velrovia.app.data.model.User
import ui.auth.AuthSubmitAction

/**
 * The Лента tab: the posts (loading, error or the list), the button that opens the new-post dialog,
 * and the delete confirmation for the signed-in user's own posts.
 */
@Composable
fun FeedScreen(preferencesManager: PreferencesManager, viewModel: FeedViewModel = hiltViewModel()) {
    val state by viewModel.feed.collectAsState()
    // Starts as "" until the stored user JSON arrives.
    val userJson by preferencesManager.userJson.collectAsState("")
    // Parsed again only when the JSON changes; a null parse result or a user with no id yields "".
    val currentUserId = remember(userJson) { Gson().fromJson(userJson, User::class.java)?.id ?: "" }
    val showNewPost = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    // Holds the id of the post whose delete was requested, or null before any request.
    val selectedPost = remember { mutableStateOf<String?>(null) }
    Box(Modifier.fillMaxSize()) {
        when (val feed = state) {
            // Loading is matched by equality and the other two by type; the message and the list
            // are read after the smart cast.
            FeedState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is FeedState.Error -> Text(feed.message, Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.error)
            is FeedState.Success -> LazyColumn(Modifier.fillMaxSize()) {
                // Each card's callbacks close over its post, so a like passes the post's current
                // liked flag along with its id.
                items(feed.posts) { post ->
                    PostItem(
                        post,
                        currentUserId,
                        onLike = { viewModel.toggleLike(post.id, post.liked) },
                        onComment = { viewModel.addComment(post.id, it) },
                        onDelete = {
                            selectedPost.value = post.id
                            showDelete.value = true
                        }
                    )
                }
                // One extra item closes the list after the last post.
                item { with(AttachmentButtons.Spacer) { RenderItem() } }
            }
        }
        // The button floats over the list at the bottom end and does nothing but raise
        // showNewPost.
        FloatingActionButton({ showNewPost.value = true }, Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            PostActions.CreatePostButton.Render()
        }
    }
    // The dialog stays composed while showNewPost is true, and its dismiss callback clears the
    // flag.
    if (showNewPost.value) NewPostDialog(viewModel) { showNewPost.value = false }
    if (showDelete.value) {
        // The confirm button's content comes from ScreenContent, built from the dialog flag, the
        // view model and selectedPost, and is called with the current composer. The dismiss button
        // and outside taps only clear showDelete.
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = { (ScreenContent(showDelete, viewModel, selectedPost, 4) as (Composer, Int) -> Any?)(currentComposer, 0) },
            dismissButton = { TextButton({ showDelete.value = false }) { with(AttachmentButtons.DismissButton) { Render() } } },
            title = { PostActions.DeletePostQuestion.Render() },
            text = { PostActions.UndoneWarning.Render() }
        )
    }
}

/** One post: author, text, attachment, like and comment counts, the comments and the comment field. */
@Composable
fun PostItem(post: Post, currentUserId: String, onLike: () -> Unit, onComment: (String) -> Unit, onDelete: () -> Unit) {
    // The menu flag and the comment draft belong to this card's composition and are not stored in
    // the post.
    var menu by remember { mutableStateOf(false) }
    var comment by remember { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows the author's name, falling back to the username, and a post without an
                // author shows an empty title.
                Text(post.author?.let { it.name ?: it.username } ?: "", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The overflow menu appears only on posts whose author id equals the signed-in id.
                if (post.author?.id == currentUserId) {
                    Box {
                        IconButton({ menu = true }) { PostActions.MoreOptionsIcon.Render() }
                        DropdownMenu(menu, { menu = false }) {
                            // Choosing this item closes the menu before handing the request to
                            // FeedScreen through onDelete.
                            DropdownMenuItem(
                                text = { PostActions.DeleteButton.Render() },
                                onClick = { menu = false; onDelete() },
                                leadingIcon = { PostActions.DeleteIcon.Render() }
                            )
                        }
                    }
                }
            }
            // Null or empty text is skipped.
            if (!post.content.isNullOrEmpty()) Text(post.content, Modifier.padding(vertical = 8.dp))
            post.mediaUrl?.let {
                // The picture fills the width, is at most 240dp tall, and is cropped to fit with
                // 8dp rounded corners.
                AsyncImage(it, null, Modifier.fillMaxWidth().heightIn(max = 240.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
            }
            // Video and audio appear only as a row with their button, and only when the post has
            // that URL.
            if (post.videoUrl != null) Row { with(AttachmentButtons.VideoButton) { Render() } }
            if (post.musicUrl != null) Row { with(AttachmentButtons.AudioButton) { Render() } }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The toggle is controlled by post.liked, so its icon changes only when a post
                // carrying the new flag arrives.
                IconToggleButton(post.liked, { onLike() }) {
                    Icon(if (post.liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
                }
                // The like and comment counts come straight from the post's count fields, not from
                // post.comments.
                Text("${post.likeCount}")
                Spacer(Modifier.padding(horizontal = 8.dp))
                Icon(Icons.Filled.ChatBubbleOutline, null)
                Text("${post.commentCount}", Modifier.padding(start = 4.dp))
            }
            // Every comment in the post is shown as one small line of its content.
            for (c in post.comments) Text(c.content, style = MaterialTheme.typography.bodySmall)
            // The send icon passes the current draft to onComment, then clears the field.
            OutlinedTextField(
                comment,
                { comment = it },
                Modifier.fillMaxWidth(),
                placeholder = { PostActions.CommentPlaceholder.Render() },
                trailingIcon = {
                    IconButton({ onComment(comment); comment = "" }) { with(AttachmentButtons.IconButton) { Row { Render() } } }
                }
            )
        }
    }
}

/**
 * The new post: the text, an attachment of each kind (picked, then uploaded through the view model; the
 * publish button shows a spinner while an upload runs) and the publish button (AuthSubmitAction
 * variant 1 with SlotContentLambda variant 1 as its label).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NewPostDialog(viewModel: FeedViewModel, onDismiss: () -> Unit) {
    // The draft text and the three attachment URLs are typed Any? but hold strings, and the reads
    // below cast them back to String; an empty string is treated as no attachment by the checks
    // further down.
    val content = remember { mutableStateOf<Any?>("") }
    val mediaUrl = remember { mutableStateOf<Any?>("") }
    val videoUrl = remember { mutableStateOf<Any?>("") }
    val musicUrl = remember { mutableStateOf<Any?>("") }
    // Shared by all three pickers; while it is true the publish button is disabled, and its label
    // content also gets the flag.
    val uploading = remember { mutableStateOf(false) }
    // Each picker writes only its own URL holder and is tagged with its upload type string.
    val pickImage = rememberUpload(viewModel, "image", mediaUrl, uploading)
    val pickVideo = rememberUpload(viewModel, "video", videoUrl, uploading)
    val pickAudio = rememberUpload(viewModel, "audio", musicUrl, uploading)
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the Scaffold
    // can span the screen.
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        // The publish action is remembered once and is given the state holders themselves, not
        // their current values.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { PostActions.NewPostTitle.Render() },
                    navigationIcon = { IconButton(onDismiss) { PostActions.CloseIcon.Render() } },
                    actions = {
                        Button(
                            remember { AuthSubmitAction(viewModel, onDismiss, content, mediaUrl, videoUrl, musicUrl) },
                            enabled = !uploading.value
                        ) { SlotContentLambda(uploading, 1)(this, currentComposer, 0) }
                    }
                )
            }
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp)) {
                // The text field writes straight into content.
                OutlinedTextField(
                    content.value as String,
                    { content.value = it },
                    Modifier.fillMaxWidth().heightIn(min = 120.dp),
                    placeholder = { PostActions.WhatsNewHint.Render() }
                )
                Spacer(Modifier.height(8.dp))
                // A non-empty image URL shows a 100dp-high preview with a button that empties the
                // URL, removing the attachment.
                val image = mediaUrl.value as String
                if (image.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AsyncImage(image, null, Modifier.height(100.dp).clip(RoundedCornerShape(8.dp)))
                        IconButton({ mediaUrl.value = "" }) { PostActions.RemoveIcon.Render() }
                    }
                }
                // Video and audio have no preview; their rows show the attachment button and a
                // remove button that empties the URL.
                if ((videoUrl.value as String).isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        with(AttachmentButtons.VideoButton) { Render() }
                        IconButton({ videoUrl.value = "" }) { PostActions.RemoveLabel.Render() }
                    }
                }
                if ((musicUrl.value as String).isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        with(AttachmentButtons.AudioButton) { Render() }
                        IconButton({ musicUrl.value = "" }) { PostActions.RemoveAction.Render() }
                    }
                }
                // Each button opens the system picker filtered by a MIME wildcard for its kind.
                Row {
                    TextButton({ pickImage.launch("image/*") }) { with(AttachmentButtons.PhotoButton) { Render() } }
                    TextButton({ pickVideo.launch("video/*") }) { with(AttachmentButtons.VideoButton) { Render() } }
                    TextButton({ pickAudio.launch("audio/*") }) { with(AttachmentButtons.AudioButton) { Render() } }
                }
            }
        }
    }
}

/** A file picker whose choice is uploaded as [type]; the URL lands in [target]. */
@Composable
private fun rememberUpload(viewModel: FeedViewModel, type: String, target: MutableState<Any?>, uploading: MutableState<Boolean>) =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // A cancelled pick gives a null Uri and changes nothing; otherwise the flag is raised
            // before the upload starts.
            uploading.value = true
            // The Uri goes to uploadMedia as a string along with the type, and the callback stores
            // the result in the target holder and lowers the flag.
            viewModel.uploadMedia(uri.toString(), type) {
                target.value = it
                uploading.value = false
            }
        }
    }
