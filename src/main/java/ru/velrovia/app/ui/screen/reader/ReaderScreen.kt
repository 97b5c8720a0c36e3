/*
 * Reads a book chapter by chapter from the view model's reader state. One effect loads the book
 * when bookId or chapterId changes. A second effect loads the pages of the current chapter
 * whenever the chapter list or the current index changes. That covers the first chapter opened and
 * every move made by the bottom buttons. The body is chosen in priority order: spinner, error,
 * manga pages, chapter text. MangaPages reports the topmost visible page back through setPage.
 */
package ru.velrovia.app.ui.screen.reader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.ReaderComposable
import app.reader.LoadBookAction
import app.reader.LoadChapterPagesAction
import app.reader.NavButtonLabel
import app.reader.ReaderClickHandler
import app.reader.ReaderIconContent
import coil.compose.AsyncImage

/**
 * The reader: a manga chapter's pages one under another (the title counts the page in view), or a
 * chapter's text; the previous and next chapter below. It opens [chapterId] of [bookId], or the
 * first chapter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderScreen(bookId: String, chapterId: String?, onBack: () -> Unit, viewModel: ReaderViewModel = hiltViewModel()) {
    val state = viewModel.readerState.collectAsState()
    // A snapshot taken on each recomposition. The page-loading effect is given the State itself,
    // so it reads the latest value rather than this one.
    val current = state.value
    LaunchedEffect(bookId, chapterId) { LoadBookAction(viewModel, bookId, chapterId)() }
    // Each chapter opened (the first, or one the buttons move to) gets its pages.
    LaunchedEffect(current.chapters, current.currentChapterIndex) { LoadChapterPagesAction(viewModel, state)() }
    Scaffold(
        topBar = {
            TopAppBar(
                // ReaderComposable's last kind: "Страница i / n" over manga pages, else the chapter's title.
                title = { ReaderComposable(state, 6)(currentComposer, 0) },
                navigationIcon = { IconButton(onClick = onBack) { ReaderIconContent.FirstVariant(currentComposer, 0) } },
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Previous is disabled at index 0, so it can never step below the first chapter.
                OutlinedButton(
                    onClick = ReaderClickHandler(viewModel, 1)::invoke,
                    modifier = Modifier.weight(1f),
                    enabled = current.currentChapterIndex > 0,
                ) { NavButtonLabel.FirstVariant(this, currentComposer, 0) }
                // Next is enabled only below the last index. With 5 chapters it is enabled for
                // indices 0 to 3. With an empty list, size − 1 is −1, so it stays disabled.
                OutlinedButton(
                    onClick = ReaderClickHandler(viewModel, 2)::invoke,
                    modifier = Modifier.weight(1f),
                    enabled = current.currentChapterIndex < current.chapters.size - 1,
                ) { NavButtonLabel.SecondVariant(this, currentComposer, 0) }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // getOrNull returns null for an out-of-range index, such as any index while the
            // chapter list is still empty, instead of throwing.
            val chapter = current.chapters.getOrNull(current.currentChapterIndex)
            when {
                // Either flag shows the spinner, so while a new chapter's pages load, the old
                // pages are hidden.
                current.isLoading || current.isLoadingPages -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // Checked only after the loading flags, so an error appears only once loading has
                // ended.
                current.error != null -> Text(current.error, Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.error)
                // Manga pages, when present, take precedence over the chapter's text.
                current.mangaPages.isNotEmpty() -> MangaPages(current.mangaPages, viewModel)
                // The when has no else. With no chapter, no pages, no error and no loading, the
                // box stays empty.
                chapter != null -> Text(
                    chapter.content.orEmpty(),
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/** The pages one under another, a screen each; the one in view is the current page. */
@Composable
private fun MangaPages(pages: List<String>, viewModel: ReaderViewModel) {
    val listState = rememberLazyListState()
    // Keyed on pages. A new chapter's page list cancels the old collector, scrolls back to the top
    // and starts collecting again.
    LaunchedEffect(pages) {
        // The list state survives between chapters. Without this reset, a new chapter would open
        // at the old chapter's scroll index.
        listState.scrollToItem(0)
        // snapshotFlow emits the current index first and then each distinct change. setPage
        // receives a 0-based index.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { viewModel.setPage(it) }
    }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        items(pages.size) { index ->
            AsyncImage(
                model = pages[index],
                contentDescription = "Страница ${index + 1}",
                modifier = Modifier.fillParentMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
