package app.reader2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

/** The reader state as the screen collects it; the page loader only reads its value. */
typealias MutableStateHolder = State<*>

/** The setter of the reader state flow under the name the loaders call it by. */
internal fun <T> MutableStateFlow<T>.setValue(value: T) {
    this.value = value
}
