package home

import app.book.detail.ContentTransitionLambda

object HomeLambdas {
    /** The recommend button's transition: a 300 ms fade. */
    @JvmField val buttonIcon: (Any?) -> Any? = ContentTransitionLambda.INSTANCE
}
