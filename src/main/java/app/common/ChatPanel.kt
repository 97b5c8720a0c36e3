package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.AppCard

/** The app's card as the chat screen calls it, the corner radius in dp. */
@Composable
fun ChatPanel(modifier: Modifier, cornerRadius: Int, padding: Dp, content: @Composable () -> Unit) {
    AppCard(modifier, cornerRadius.dp, padding, content = content)
}
