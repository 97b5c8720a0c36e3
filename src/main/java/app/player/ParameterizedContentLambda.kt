/*
 * Holds the arguments for one of two composable calls and replays that call with whatever Composer
 * it is given, with kind choosing the target.
 */
package app.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import o6.f_2
import y7.j0_2
import s2.c_2

// Re-runs the captured composable call on recomposition.
class ParameterizedContentLambda(
    private val text: String,
    private val modifier: Modifier,
    private val flags: Int,
    private val extraFlags: Int,
    private val kind: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 0 goes to j0_2.d, and every other kind value, not just 1, goes to c_2.u; in
        // both cases the lowest bit of flags is set before passing through f_2.e1.
        if (kind == 0) {
            j0_2.d(text, modifier, composer, f_2.e1(flags or 1), extraFlags)
        } else {
            c_2.u(text, modifier, composer, f_2.e1(flags or 1), extraFlags)
        }
    }
}
