package layout

/** The row scope a button's content gets. */
typealias RowScope = androidx.compose.foundation.layout.RowScope

typealias OutlinedButtonScope = androidx.compose.foundation.layout.RowScope
