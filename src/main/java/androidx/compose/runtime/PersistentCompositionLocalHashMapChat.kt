@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime

/** The composition-local map under the package it had before runtime 1.7. */
internal typealias PersistentCompositionLocalHashMap = androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
