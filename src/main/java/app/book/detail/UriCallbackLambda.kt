package app.book.detail

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Сохраняет выбранный файл главы как строку: путь с префиксом file://, URI со схемой как есть. */
fun chapterFileResultCallback(
    isLoading: MutableState<Boolean>,
    fileUri: MutableState<String?>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // A null uri, such as a cancelled picker, leaves the earlier selection and the flag
        // untouched.
        isLoading.value = true
        fileUri.value = if (uri.scheme == null) "file://$uri" else uri.toString()
        isLoading.value = false
    }
}

/** Масштаб и сдвиг слоя по текущим значениям состояний. */
fun zoomGraphicsLayer(
    scale: MutableState<Float>,
    offset: State<Offset>,
): GraphicsLayerScope.() -> Unit = {
    scaleX = scale.value
    scaleY = scale.value
    translationX = offset.value.x
    translationY = offset.value.y
}
