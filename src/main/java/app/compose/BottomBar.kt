package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import app.player.PlayerState
import lambdas.PreferencesManager
import navigation.NavController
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
    Scaffold(
        topBar = {
            // The notifications action of this bar (TopBarActions in app/chat/ui/ChatLambda.kt, kind 10)
            // comes with the notifications screen.
            TopAppBar(
                title = { ComposableSingletons.lambda1(currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        bottomBar = { NavigationBar { tabItems(this, currentComposer, 0) } }
    ) { padding: PaddingValues ->
        MainTabContent(selectedTab.value, padding, navController, preferencesManager, playerState, callback)
    }
}
