package kotlin.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** R8 outlines: short call sequences that compiled code shares. */
object a_2 {
    /** The tail of `remember(state) { { state.value = index } }`: makes the lambda and stores it in the current slot. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun o(state: State<*>, index: Int, composer: Composer): () -> Unit {
        val select = { (state as MutableState<Any?>).value = index }
        composer.updateRememberedValue(select)
        return select
    }
}
