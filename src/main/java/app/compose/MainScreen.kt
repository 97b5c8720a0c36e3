package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.player.PlayerContent
import app.player.PlayerSeekLambda
import app.player.PlayerState
import androidx.navigation.NavController
import preferences.PreferencesManager
import ru.velrovia.app.ui.screen.chat.ChatsListScreen
import ru.velrovia.app.ui.screen.music.MusicScreen
import ru.velrovia.app.ui.screen.profile.ProfileScreen
import ru.velrovia.app.ui.screen.users.UsersScreen
import ru.velrovia.app.ui.screen.books.BooksScreen
import ru.velrovia.app.ui.screen.feed.FeedScreen

/**
 * The screen of the "main" route: the tabs (Книги, Лента, Чаты, Музыка, Люди, Профиль) under the
 * logo bar, opening on the books tab. The music player state lives here, shared by the tabs.
 */
@Composable
fun MainScreen(navController: NavHostController, preferencesManager: PreferencesManager) {
    val context = LocalContext.current
    val playerState = remember { PlayerState(context) }
    // The books screen's onSelect: a book's slug opens its page.
    val onBookSelected: (Any?) -> Unit = { navController.navigate("book/$it") }
    // The player is released when the main screen leaves the composition.
    DisposableEffect(playerState) { PlayerSeekLambda(playerState, 0)(this) as DisposableEffectResult }
    BottomBar(navController, preferencesManager, playerState, onBookSelected, 0, currentComposer, 0, 0)
}

/**
 * The selected tab's screen inside the Scaffold's padding (as ProfileSettingsContentLambda's
 * variant 0 lays it out: a Box with one pane per tab index). This is the one place where each
 * tab's screen is called; a tab whose screen does not exist yet is an empty Box.
 */
@Composable
fun MainTabContent(
    tab: Int,
    padding: PaddingValues,
    navController: NavController,
    preferencesManager: PreferencesManager,
    playerState: PlayerState,
    onBookSelected: (Any?) -> Unit
) {
    Box(Modifier.padding(padding)) {
        when (tab) {
            // Книги: the books list, given onBookSelected (callbackPane)
            0 -> BooksScreen(onBookSelected)
            // Лента: the feed (navigationPane)
            1 -> FeedScreen(preferencesManager)
            // Чаты: the conversations (actionPane)
            2 -> ChatsListScreen(preferencesManager, { id -> navController.navigate("chat/$id") })
            // Музыка: the tracks, given playerState (Forms.statePanel)
            3 -> MusicScreen(playerState)
            // Люди: the users (Forms.actionPanel)
            4 -> UsersScreen(
                onUserClick = { navController.navigate("user/$it") },
                onChatStarted = { navController.navigate("chat/$it") },
            )
            // Профиль: the own profile (Forms.choicePanel)
            5 -> ProfileScreen(
                onUserClick = { navController.navigate("user/$it") },
                onBookClick = { navController.navigate("book/$it") },
                onSettings = { navController.navigate("settings") },
                onLogin = { navController.navigate("login") { popUpTo(navController.graph.id) { inclusive = true } } },
            )
        }
        // The floating music player over every tab's screen once a track is chosen, clear of the
        // screen's own button.
        if (playerState.currentTrack != null) PlayerContent(playerState)
    }
}
