package app.player

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import o6.f_2
import s2.c_2

// Re-runs the captured composable call on recomposition.
class PreviewLambda(private val flags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The low bit is always set on the captured flags before each call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        c_2.b(composer, f_2.e1(flags or 1))
    }
}
