package v

/** The row scope under its obfuscated name. */
typealias f1_2 = androidx.compose.foundation.layout.RowScope
