/*
 * Chooses the animation spec for one segment between enter and exit states. caseId 0 uses the fade
 * spec and any other value the scale spec, each inside its own replaceable group.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerImpl
import transition.Segment
import transition.Spec

class FloatSpecLambda(
    val enter: EnterSpec,
    val exit: ExitSpec,
    val caseId: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * PreEnter to Visible takes the enter spec, and Visible to PostExit takes the exit spec. Any
     * other segment, such as Visible to PreEnter, gets DefaultSpring, as does a null fade or scale
     * entry. For example, an enter with no fade returns DefaultSpring while entering.
     */
    fun animationSpec(segment: Segment, composer: Composer): Spec {
        val postExit = EnterExitState.PostExit
        val visible = EnterExitState.Visible
        val preEnter = EnterExitState.PreEnter
        when (caseId) {
            0 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-57153604)
                // fade spec of the enter or exit transition, else the default spring
                val spec: Spec = if (segment.isTransitioning(preEnter, visible)) {
                    enter.data.fade?.spec ?: TransitionDefaults.DefaultSpring
                } else if (segment.isTransitioning(visible, postExit)) {
                    exit.data.fade?.spec ?: TransitionDefaults.DefaultSpring
                } else {
                    TransitionDefaults.DefaultSpring
                }
                impl.end(false)
                return spec
            }
            else -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-53984035)
                // scale spec of the enter or exit transition, else the default spring
                val spec: Spec = if (segment.isTransitioning(preEnter, visible)) {
                    enter.data.scale?.spec ?: TransitionDefaults.DefaultSpring
                } else if (segment.isTransitioning(visible, postExit)) {
                    exit.data.scale?.spec ?: TransitionDefaults.DefaultSpring
                } else {
                    TransitionDefaults.DefaultSpring
                }
                impl.end(false)
                return spec
            }
        }
    }

    /**
     * Only the segment and the composer decide the spec.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return animationSpec(p1 as Segment, p2 as Composer)
    }
}
