package runtime

object ComposeStatics {
    /** The tracing check compiled composables read at their start. */
    @JvmStatic val marker: Boolean get() = ComposerKeys.marker
}
