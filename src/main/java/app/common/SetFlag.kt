package app.common

import androidx.compose.runtime.MutableState

/** Sets a screen flag such as "uploading". */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
