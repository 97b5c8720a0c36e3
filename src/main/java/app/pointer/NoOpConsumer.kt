package app.pointer

/**
 * The input is ignored.
 */
val NoOpConsumer: (PointerIcon?) -> Unit = {}
