/*
 * A function object whose invoke ignores its argument and always returns null. The companion
 * exposes ten shared instances as JVM static fields, FIRST through TENTH, built with variant
 * values 0 through 9.
 */
package app.ui.profile

class PlaceholderLambda(variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val FIRST = PlaceholderLambda(0)

        @JvmField
        val SECOND = PlaceholderLambda(1)

        @JvmField
        val THIRD = PlaceholderLambda(2)

        @JvmField
        val FOURTH = PlaceholderLambda(3)

        @JvmField
        val FIFTH = PlaceholderLambda(4)

        @JvmField
        val SIXTH = PlaceholderLambda(5)

        @JvmField
        val SEVENTH = PlaceholderLambda(6)

        @JvmField
        val EIGHTH = PlaceholderLambda(7)

        @JvmField
        val NINTH = PlaceholderLambda(8)

        @JvmField
        val TENTH = PlaceholderLambda(9)
    }
}
