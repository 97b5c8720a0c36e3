package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The app's card: rounded by [cornerRadius], its content
 * inset by [padding], on [color] or the theme's surface.
 */
@Composable
fun AppCard(modifier: Modifier, cornerRadius: Dp, padding: Dp, color: Color? = null, content: @Composable () -> Unit) {
    Surface(modifier, shape = RoundedCornerShape(cornerRadius), color = color ?: MaterialTheme.colorScheme.surface) {
        Box(Modifier.padding(padding)) { content() }
    }
}

/** The app's icon button. */
@Composable
fun AppIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, content = content)
}
