/*
 * One function class whose kind selects the behaviour. Kinds 0 and 3 mark a semantics receiver as
 * a dialog or a popup, kind 1 converts its Number argument and discards it, and any other kind
 * returns Unit.
 */
package app.reader

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsConfiguration

import kotlin.Unit

class SemanticsLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> applySemantics(p1 as SemanticsPropertyReceiver)
        1 -> {
            (p1 as Number).toLong()
            Unit
        }
        2 -> Unit
        3 -> applySemantics(p1 as SemanticsPropertyReceiver)
        else -> Unit
    }

    /**
     * Kind 0 sets IsDialog and any other kind, which through invoke means kind 3, sets IsPopup. A
     * receiver that is not a SemanticsConfiguration throws ClassCastException.
     */
    fun applySemantics(v: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> (v as SemanticsConfiguration).set(SemanticsProperties.IsDialog, Unit)
            else -> (v as SemanticsConfiguration).set(SemanticsProperties.IsPopup, Unit)
        }
    }

    companion object {
        @JvmField
        val SEMANTICS_SETTER_A: SemanticsLambda = SemanticsLambda(0)

        @JvmField
        val NUMBER_CONSUMER: SemanticsLambda = SemanticsLambda(1)

        @JvmField
        val LAYOUT_CONSUMER_A: SemanticsLambda = SemanticsLambda(2)

        @JvmField
        val SEMANTICS_SETTER_B: SemanticsLambda = SemanticsLambda(3)

        @JvmField
        val LAYOUT_CONSUMER_B: SemanticsLambda = SemanticsLambda(4)
    }
}
