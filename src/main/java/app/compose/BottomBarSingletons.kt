/*
 * Maps each of the six bottom-bar tabs to its icon and label content in ComposableSingletons, two
 * lambdas per tab in tab order.
 */
package app.compose

/** The tab icons and labels of the bottom bar: ComposableSingletons.lambda2..13 in tab order. */
object BottomBarSingletons {
    /**
     * These are getters with no backing field, so each read goes straight to ComposableSingletons.
     */
    val tab0Icon get() = ComposableSingletons.lambda2
    val tab0Label get() = ComposableSingletons.lambda3
    val tab1Icon get() = ComposableSingletons.lambda4
    val tab1Label get() = ComposableSingletons.lambda5
    val tab2Icon get() = ComposableSingletons.lambda6
    val tab2Label get() = ComposableSingletons.lambda7
    val tab3Icon get() = ComposableSingletons.lambda8
    val tab3Label get() = ComposableSingletons.lambda9
    val tab4Icon get() = ComposableSingletons.lambda10
    val tab4Label get() = ComposableSingletons.lambda11
    val tab5Icon get() = ComposableSingletons.lambda12
    val tab5Label get() = ComposableSingletons.lambda13
}
