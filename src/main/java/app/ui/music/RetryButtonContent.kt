/*
 * Singleton row-scoped composable lambda that emits one fixed text through s6_2.b. Every other
 * argument stays at zero, null or false. It is skipped when the changed flags show nothing new.
 */
package app.ui.music

import androidx.compose.material3.s6_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

object RetryButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the text and the composer are real inputs here; the remaining positional values
            // are placeholders for the callee's defaults.
            s6_2.b("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}
