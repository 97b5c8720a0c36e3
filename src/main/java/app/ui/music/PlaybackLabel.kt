package app.ui.music

import androidx.compose.material3.q0_2
import androidx.compose.material3.r1_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.e
import j0.H
import j0.a0
import j0.f0
import j0.l
import j0.u
import j0.c0_2
import j0.d0_2
import j0.n_2

class PlaybackLabel(
    val isPlaying: Boolean
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as c0_2).H()) {
            (composer as c0_2).a0()
        } else {
            val marker = d0_2.a
            val playing = isPlaying
            // Icon and label both follow isPlaying, so the two always switch together.
            val icon = if (playing) z8.a_2.n() else s2.c_2.s0()
            val label = if (playing) "\u0418\u0433\u0440\u0430\u0435\u0442"
                    else "\u0412\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0441\u0442\u0438"
            val composerImpl = composer as c0_2
            // The tint read sits in its own group so the conditional composition-local read keeps
            // slot positions stable.
            composerImpl.f0(611762784)
            // Fixed tint while playing, otherwise taken from the current color scheme
            val tint = if (playing) androidx.compose.ui.graphics.a_2.d(4294286859L)
                    else (composerImpl.l(s0_2.a) as q0_2).e()
            composerImpl.u(false)
            r1_2.b(icon, label, null, tint, composerImpl, 0, 4)
        }
    }
}
