/*
 * Renders one of several composable slots, chosen by an integer id, and every slot fires the same
 * click callback.
 */
package app.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ComposableSlotLambda(
    private val id: Int,
    private val data: () -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun content() {
        // Ids 0 to 3 each give an icon button around a screen. Any other id gives a transparent
        // top bar whose navigation icon is the id 3 slot, so id 7 shows SettingsTitle beside the
        // SettingsScreen button.
        when (id) {
            0 -> IconButton(onClick = data) { ErrorScreen() }
            1 -> IconButton(onClick = data) { EmptyScreen() }
            2 -> IconButton(onClick = data) { ListScreen() }
            3 -> IconButton(onClick = data) { SettingsScreen() }
            else -> TopAppBar(
                title = { SettingsTitle() },
                navigationIcon = { ComposableSlotLambda(3, data).content() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    }
}
