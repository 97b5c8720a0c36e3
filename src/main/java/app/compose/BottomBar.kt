package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ui.TopBarActions
import app.player.PlayerState
import preferences.PreferencesManager
import androidx.navigation.NavController
import ru.velrovia.app.ui.screen.notifications.NotificationsViewModel
import runtime.emit

/**
 * The tabbed main screen, under the name BottomBarLambda restarts it by: a Scaffold with the logo
 * top bar, the bottom NavigationBar of the six tabs and the selected tab's screen. The tab state
 * starts at [selectedIndex] and is shared by the bar's items (SlotContentLambda variant 0) and the
 * content ([MainTabContent]); [callback] is the books tab's onSelect.
 *
 * Compiled form: the composer is passed by hand; no parameter has a default.
 */
fun BottomBar(
    navController: NavController,
    preferencesManager: PreferencesManager,
    playerState: PlayerState,
    callback: (Any?) -> Unit,
    selectedIndex: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restart = composer.startRestartGroup(-1412262563)
    restart.emit { MainTabs(navController, preferencesManager, playerState, callback, selectedIndex) }
    restart.endRestartGroup()?.updateScope(
        BottomBarLambda(navController, preferencesManager, playerState, callback, selectedIndex, changed, defaults)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MainTabs(
    navController: NavController,
    preferencesManager: PreferencesManager,
    playerState: PlayerState,
    callback: (Any?) -> Unit,
    selectedIndex: Int
) {
    val selectedTab = rememberSaveable { mutableStateOf(selectedIndex) }
    val tabItems = remember(selectedTab) { SlotContentLambda(selectedTab, 0) }
    val notifications: NotificationsViewModel = hiltViewModel()
    val unreadCount = notifications.unreadCount.collectAsState()
    // Read again whenever the main screen comes back, e.g. from the notifications it marked read.
    LaunchedEffect(Unit) { notifications.loadUnreadCount() }
    Scaffold(
        topBar = {
            // The bar of app/chat/ui/ChatLambda.kt kind 10: the logo, and the bell with the unread count.
            TopAppBar(
                title = { ComposableSingletons.lambda1(currentComposer, 0) },
                actions = { TopBarActions(navController, unreadCount) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        bottomBar = { NavigationBar { tabItems(this, currentComposer, 0) } }
    ) { padding: PaddingValues ->
        MainTabContent(selectedTab.value, padding, navController, preferencesManager, playerState, callback)
    }
}
