package layout

typealias RowContentScope = androidx.compose.foundation.layout.RowScope
