/*
 * Composable lambda that picks an icon, a text label and a tint from isPlaying and passes them to
 * r1_2.b. While playing, it uses the equalizer icon with a fixed color. Otherwise it uses the play
 * icon tinted with the primary color of the ColorScheme read from the composer. The tint choice
 * sits inside a replace group, so the composition-local read has its own group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.music

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.r1_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.Color

class PlaybackLabel(
    val isPlaying: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val playing = isPlaying
            val icon = if (playing) Icons.Filled.GraphicEq else Icons.Filled.PlayArrow
            val label = if (playing) "\u0418\u0433\u0440\u0430\u0435\u0442"
                    else "\u0412\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0441\u0442\u0438"
            // The replace group wraps only the tint branch, which may or may not read the
            // composition local, so both paths keep the same group boundaries.
            composer.startReplaceGroup(611762784)
            // Fixed tint while playing, otherwise taken from the current color scheme
            val tint = if (playing) Color(4294286859L).value.toLong()
                    else (composer.consume(s0_2.a) as ColorScheme).primary.value.toLong()
            composer.endReplaceGroup()
            // The tint is passed as the raw long value of the chosen Color.
            r1_2.b(icon, label, null, tint, composer, 0, 4)
        }
    }
}
