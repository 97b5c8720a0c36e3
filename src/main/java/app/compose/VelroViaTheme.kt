/*
 * Defines the app's Material 3 dark colour scheme and puts every screen on a surface that fills
 * the window and uses that scheme.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's dark theme, in the colours the screens use: violet, amber, green, red, and #2D2D2D surfaces. */
private val VelroViaColors = darkColorScheme(
    primary = Color(0xFF8B5CF6),
    onPrimary = Color.White,
    secondary = Color(0xFFF59E0B),
    onSecondary = Color.Black,
    tertiary = Color(0xFF10B981),
    onTertiary = Color.White,
    error = Color(0xFFEF4444),
    onError = Color.White,
    surface = Color(0xFF2D2D2D),
    onSurface = Color.White,
    onBackground = Color.White
)

@Composable
fun VelroViaTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = VelroViaColors) {
        // The colour read here comes from the enclosing MaterialTheme, so the Surface must stay
        // inside it. The background is not overridden, so it is darkColorScheme's default.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}
