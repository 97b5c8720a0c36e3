package app.lazylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** The lazy list's scope under the name the reading-status rows cast it to. */
typealias LazyScopeImpl = LazyListScope

/** `items(count, key, contentType) { index -> … }` with the row as a composable lambda instance. */
fun LazyListScope.lazyScopeCall(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index -> itemContent(this, index, currentComposer, 0) }
