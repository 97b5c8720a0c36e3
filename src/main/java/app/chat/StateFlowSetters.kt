package app.chat

import kotlinx.coroutines.flow.MutableStateFlow

/** The bodies' name for setting a flow's value. */
internal fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
