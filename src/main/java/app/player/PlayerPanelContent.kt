package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import components.AppCard

/**
 * Holds AppCard's arguments and passes them through unchanged when Content() runs.
 */
class PlayerPanelContent(
    private val modifier: Modifier,
    private val coverTone: Dp,
    private val spacing: Dp,
    private val colors: Color,
    private val content: @Composable () -> Unit
) { @Composable fun Content() { AppCard(modifier, coverTone, spacing, colors, content) } }
