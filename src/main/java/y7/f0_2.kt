package y7

/** The coroutine scope under its obfuscated name. */
typealias f0_2 = kotlinx.coroutines.CoroutineScope
