package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * R8 outlines that compiled composables share. They live here, not in a `kotlin.*` package,
 * because Robolectric loads every `kotlin.*` class outside its sandbox, where the Compose classes
 * they take are other classes than the app's.
 */
object ComposeOutlines {
    /** The tail of `remember(state) { { state.value = index } }`: makes the lambda and stores it in the current slot. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun o(state: State<*>, index: Int, composer: Composer): () -> Unit {
        val select = { (state as MutableState<Any?>).value = index }
        composer.updateRememberedValue(select)
        return select
    }
}
