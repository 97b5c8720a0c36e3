package app.bookdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import components.AppCard

/** The app's card as the music player calls it. */
@Composable
fun DetailPanel(modifier: Modifier, cornerRadius: Dp, padding: Dp, color: Color, content: @Composable () -> Unit) {
    AppCard(modifier, cornerRadius, padding, color, content)
}
