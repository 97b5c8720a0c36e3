/*
 * Shows the music list from the view model's music state flow. A one-time launched effect starts
 * the loading. Each emitted state picks one of three branches: a centred spinner while loading,
 * the error text with a retry button that calls loadMusic again, or a lazy list of tracks. The
 * rows are built from the current tracks and get the shared playerState, so a tap acts on a player
 * owned outside this screen.
 */
package ru.velrovia.app.ui.screen.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ItemsContentLambda
import app.player.MusicTrack
import app.player.PlayerState
import app.ui.music.MusicError
import app.ui.music.MusicInitCoroutine
import app.ui.music.MusicLoading
import app.ui.music.MusicSuccess
import app.ui.music.RetryButtonContent

/** The Музыка tab: the tracks; a tap plays one in the shared player. */
@Composable
fun MusicScreen(playerState: PlayerState, viewModel: MusicViewModel = hiltViewModel()) {
    // Keyed on Unit, so it runs once each time the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { MusicInitCoroutine(viewModel)(this) }
    val state by viewModel.music.collectAsState()
    when (val current = state) {
        is MusicLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is MusicError -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(current.message, color = MaterialTheme.colorScheme.error)
            // Retry asks the view model to load again. The screen follows the result through the
            // same collected flow and shows the spinner or the list as the state changes.
            Button(onClick = { viewModel.loadMusic() }) {
                RetryButtonContent(this, currentComposer, 0)
            }
        }
        is MusicSuccess -> {
            @Suppress("UNCHECKED_CAST")
            val tracks = current.tracks as List<MusicTrack>
            // Rebuilt whenever this branch recomposes with the current list. Each lazy item then
            // asks it for the row at its index.
            val rows = ItemsContentLambda(1, tracks, playerState, tracks)
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items carry no keys, so rows are matched by position when the track list
                // changes.
                items(tracks.size) { index -> with(rows) { item(index) } }
            }
        }
    }
}
