/*
 * Holds the arguments of one BottomBar call so the Compose runtime can run it again as a
 * (Composer, Int) restart lambda. The file-level suppression gives it access to runtime internals
 * such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import preferences.PreferencesManager
import androidx.navigation.NavController
import app.player.PlayerState

/** Restarts the [BottomBar] composable with its captured arguments. */
class BottomBarLambda(
    val navController: NavController,
    val preferencesManager: PreferencesManager,
    val playerState: PlayerState,
    val callback: (Any?) -> Unit,
    val selectedIndex: Int,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, num: Int) {
        // The incoming int is ignored. The stored changed flags get their lowest bit set before
        // updateChangedFlags recomputes them for the re-run.
        BottomBar(navController, preferencesManager, playerState, callback, selectedIndex, composer, updateChangedFlags(changed or 1), defaults)
    }
}
