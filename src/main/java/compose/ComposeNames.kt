package compose

/** The composer as compiled code of the books screens receives it and casts it. */
typealias Composer = androidx.compose.runtime.Composer

typealias ComposerImpl = androidx.compose.runtime.Composer

typealias Applier<N> = androidx.compose.runtime.Applier<N>

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
