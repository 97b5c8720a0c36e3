/*
 * Loads one book through BookDetailViewModel and shows either its page, an error with a retry, or
 * a spinner. When the state is a SuccessState, the screen also loads the reading status and the
 * recommendation. Both loads are keyed on the book id and on the signed-in user's id, which is
 * read from the stored session JSON. The top bar holds the shelf menu, the recommendation toggle
 * and the share action, and they appear only once the book is shown. Adding a chapter opens a
 * dialog whose archive pickers first copy the chosen file into the cache directory before handing
 * its path to the chapter callback.
 */
package ru.velrovia.app.ui.screen.books

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.book.detail.AddChapterSection
import app.book.detail.BookComposableLambda
import app.book.detail.BookHeaderContent
import app.book.detail.ErrorState
import app.book.detail.BookDetailSingletons
import app.book.detail.OpenRecommendationAction
import app.book.detail.RecommendLaunchLambda
import app.book.detail.ReloadBookLambda
import app.book.detail.SetReadingStatusAction
import app.book.detail.SuccessState
import app.book.detail.chapterFileResultCallback
import app.book.detail.ratingIcon
import app.reader.ReaderComposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferencesManager
import ru.velrovia.app.data.api.ApiModule
import ru.velrovia.app.data.model.User

/**
 * A book's page: cover, title and author; the reader's rating (stars) with the average; "Читать" and
 * the chapters, which open the reader through [onRead] (slug, chapter id); the similar books, which
 * open through [onBookClick]; in the top bar back, the reading-status menu, the recommendation and
 * share; "Добавить главу" opens the chapter form (a manga chapter is an archive of pages).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookDetailScreen(
    bookId: String,
    onBack: () -> Unit,
    onRead: (String, String?) -> Unit,
    onBookClick: (String) -> Unit,
    viewModel: BookDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Kept as State objects, not unwrapped values, because ReaderComposable takes the State
    // itself.
    val readingStatus = viewModel.readingStatus.collectAsState()
    val isRecommended = viewModel.isRecommended.collectAsState()
    val context = LocalContext.current
    // Starts as an empty string and is replaced once the stored user is read. Effects keyed on it
    // can therefore first run with an empty id, then run again with the real one.
    val userIdState = produceState("") { value = signedInUserId(context) }
    val scope = rememberCoroutineScope()
    // Keyed only on bookId, so the book is loaded again only when a different id is passed in.
    LaunchedEffect(bookId) { viewModel.loadBook(bookId) }
    // Null for the loading and error states. The top-bar actions and both per-user loads below
    // wait until a book is actually shown.
    val shown = state as? SuccessState
    if (shown != null) {
        LaunchedEffect(shown.book.id, userIdState.value) { viewModel.loadReadingStatus(shown.book, userIdState.value) }
        // The effect block is RecommendLaunchLambda, given the State holder rather than its value.
        LaunchedEffect(shown.book.id, userIdState.value, block = RecommendLaunchLambda(viewModel, shown.book.id, userIdState))
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { IconButton(onClick = onBack) { BookDetailSingletons.BackButton(currentComposer, 0) } },
                actions = {
                    if (shown != null) {
                        // Whether the shelf menu is open. It is remembered inside the actions, so
                        // it resets when the actions leave the composition.
                        val shelfState = remember { mutableStateOf(false) }
                        Box {
                            // ReaderComposable kind 4: the bookmark, filled once the book is on a shelf.
                            IconButton(onClick = { shelfState.value = true }, modifier = Modifier.testTag("readingStatus")) {
                                ReaderComposable(readingStatus, 4)(currentComposer, 0)
                            }
                            DropdownMenu(expanded = shelfState.value, onDismissRequest = { shelfState.value = false }) {
                                // Each menu item passes its own index to SetReadingStatusAction: 0
                                // for the first item, 1 for the second and 2 for the third, in the
                                // order shown. The menu state is passed too, so the action can
                                // close the menu.
                                DropdownMenuItem(
                                    text = { BookDetailSingletons.ReadingNow(currentComposer, 0) },
                                    onClick = SetReadingStatusAction(viewModel, shown.book, shelfState, 0),
                                    leadingIcon = { BookDetailSingletons.IconAction(currentComposer, 0) },
                                )
                                DropdownMenuItem(
                                    text = { BookDetailSingletons.Finished(currentComposer, 0) },
                                    onClick = SetReadingStatusAction(viewModel, shown.book, shelfState, 1),
                                    leadingIcon = { BookDetailSingletons.CheckIcon(currentComposer, 0) },
                                )
                                DropdownMenuItem(
                                    text = { BookDetailSingletons.WantToRead(currentComposer, 0) },
                                    onClick = SetReadingStatusAction(viewModel, shown.book, shelfState, 2),
                                    leadingIcon = { BookDetailSingletons.BookIcon(currentComposer, 0) },
                                )
                            }
                        }
                        // Kind 5: the thumb fading between recommended and not.
                        IconButton(onClick = { viewModel.toggleFavorite(shown.book) }) {
                            ReaderComposable(isRecommended, 5)(currentComposer, 0)
                        }
                        // Shares only the title, as plain text.
                        IconButton(onClick = { shareBook(context, shown.book.title) }) {
                            BookDetailSingletons.ShareButton(currentComposer, 0)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // Any state other than SuccessState or ErrorState falls through to the centered
            // spinner.
            when (val current = state) {
                is SuccessState -> BookDetailContent(current, bookId, viewModel, onRead, onBookClick)
                is ErrorState -> Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(current.message, color = MaterialTheme.colorScheme.error)
                    // Retry runs ReloadBookLambda in the screen's coroutine scope, which is
                    // cancelled when the screen leaves the composition.
                    Button(onClick = { scope.launch(block = ReloadBookLambda(viewModel, bookId)) }) {
                        BookDetailSingletons.Retry(this, currentComposer, 0)
                    }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun BookDetailContent(
    shown: SuccessState,
    bookId: String,
    viewModel: BookDetailViewModel,
    onRead: (String, String?) -> Unit,
    onBookClick: (String) -> Unit,
) {
    val book = shown.book
    // A missing chapter list is treated as empty. That hides the read button and the chapter rows
    // but keeps the add-chapter button.
    val chapters = book.chapters.orEmpty()
    // Whether the add-chapter dialog is open. It is local to this content, so it is lost whenever
    // a non-success state replaces the content.
    var showAddChapter by remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Surface(Modifier.size(120.dp, 180.dp), shape = RoundedCornerShape(12.dp), color = Color(0xFF8B5CF6)) {
                // BookHeaderContent gets 0 when the book has a cover URL and 3 when it has none.
                BookHeaderContent(book, if (book.coverUrl != null) 0 else 3)()
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(book.title, style = MaterialTheme.typography.headlineSmall)
                book.author?.let { Text(it, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)) }
                // Formats the average rating to one decimal in the default locale; for example,
                // 3.86 shows as 3.9.
                Text("%.1f".format(book.avgRating), color = Color(0xFFF59E0B))
                Row {
                    for (index in 0 until 5) {
                        // A star is filled when its index is below the user's rating. A rating of
                        // 3 fills indices 0 to 2 and leaves 3 and 4 empty, and a null rating fills
                        // none.
                        val selected = index < (shown.userRating ?: 0)
                        // The tapped star's zero-based index goes to OpenRecommendationAction, and
                        // its selected flag is exposed through semantics.
                        IconButton(
                            onClick = OpenRecommendationAction(viewModel, book, index),
                            modifier = Modifier.size(28.dp).semantics { this.selected = selected },
                        ) {
                            // The content description numbers the stars 1 to 5, one more than the
                            // index.
                            Icon(
                                if (selected) ratingIcon() else Icons.Filled.StarBorder,
                                contentDescription = "${index + 1}",
                                tint = Color(0xFFF59E0B),
                            )
                        }
                    }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (chapters.isNotEmpty()) {
                // Opens the reader at the first chapter in list order, with the book's slug.
                Button(onClick = { onRead(book.slug, chapters.first().id) }) { BookDetailSingletons.Read(this, currentComposer, 0) }
            }
            OutlinedButton(onClick = { showAddChapter = true }) { BookDetailSingletons.AddChapter(this, currentComposer, 0) }
        }
        // Each chapter row opens the reader at that chapter. A chapter with a null title still
        // shows a row, just with empty text.
        chapters.forEach { chapter ->
            Text(
                chapter.title.orEmpty(),
                Modifier.fillMaxWidth().clickable { onRead(book.slug, chapter.id) }.padding(vertical = 8.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        if (shown.similar.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // A similar book is opened by its slug, not by its id.
                items(shown.similar) { similar -> BookComposableLambda(similar, { onBookClick(similar.slug) }, 0)() }
            }
        }
    }
    // The dialog's holders are remembered under this condition, so every time the dialog opens,
    // the title, text and picked files start empty.
    if (showAddChapter) {
        val chapterTitle = remember { mutableStateOf("") }
        val chapterText = remember { mutableStateOf("") }
        val fileUri = remember { mutableStateOf<String?>(null) }
        val isFileLoading = remember { mutableStateOf(false) }
        val altFileUri = remember { mutableStateOf<String?>(null) }
        // Only the first picker drives isFileLoading. The second gets its own remembered flag that
        // nothing else reads.
        val fileLauncher = rememberArchiveLauncher(isFileLoading, fileUri)
        val altFileLauncher = rememberArchiveLauncher(remember { mutableStateOf(false) }, altFileUri)
        Dialog(onDismissRequest = { showAddChapter = false }) {
            Surface(shape = RoundedCornerShape(16.dp)) {
                // The manga flag comes from the book type being exactly "manga". The lambda lets
                // the section close the dialog by passing false.
                AddChapterSection(
                    book.type == "manga", { showAddChapter = it }, chapterTitle, chapterText,
                    fileLauncher, fileUri, isFileLoading, altFileLauncher, altFileUri, viewModel, bookId,
                )
            }
        }
    }
}

/**
 * Picks a chapter's archive. The picked content is copied into the cache dir first, since
 * addChapter uploads from a file:// path.
 */
@Composable
private fun rememberArchiveLauncher(
    isLoading: MutableState<Boolean>,
    fileUri: MutableState<String?>,
): ManagedActivityResultLauncher<String, Uri?> {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // GetContent returns null when the user cancels, and then nothing happens.
    return rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked ->
        if (picked != null) scope.launch {
            // The copy finishes before the callback runs, so the callback receives the cached
            // file's Uri rather than the content Uri.
            chapterFileResultCallback(isLoading, fileUri)(copyToCache(context, picked))
        }
    }
}

/**
 * Runs on the IO dispatcher because it reads the picked content and writes a file in the cache
 * directory.
 */
private suspend fun copyToCache(context: Context, uri: Uri): Uri = withContext(Dispatchers.IO) {
    // The cache file name is the last path segment cut after its final '/'; for example,
    // "Download/ch1.zip" gives "ch1.zip". A missing segment gives "chapter.zip". A later pick with
    // the same name overwrites the earlier copy.
    val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "chapter.zip")
    // Both streams are closed by use, even when copying throws.
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    // Returns a Uri parsed from the cache file's path.
    Uri.parse(file.path)
}

/** The id of the signed-in user, as stored with the session; empty when there is none. */
private suspend fun signedInUserId(context: Context): String {
    // Reads the first value of the stored user JSON through a new PreferencesManager for this
    // context.
    val json = PreferencesManager(context).userJson.first()
    // An empty string stands for no session. Otherwise the JSON is parsed into User with the app's
    // Gson and its id is returned.
    return if (json.isEmpty()) "" else ApiModule.provideGson().fromJson(json, User::class.java).id
}

private fun shareBook(context: Context, title: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title)
    // The chooser has no title. FLAG_ACTIVITY_NEW_TASK is added so the intent can also start from
    // a context that is not an activity.
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
