package shared

/** The composer and state as the reader's compiled lambdas take them. */
typealias ComposerHandle = androidx.compose.runtime.Composer

typealias ActiveComposer = androidx.compose.runtime.Composer

typealias StateValue<T> = androidx.compose.runtime.State<T>

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
