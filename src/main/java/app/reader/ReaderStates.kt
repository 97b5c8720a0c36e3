package app.reader

import kotlinx.coroutines.flow.MutableStateFlow

/** The setter of the reader state flow under the name the loaders call it by. */
internal fun <T> MutableStateFlow<T>.setValue(value: T) {
    this.value = value
}
