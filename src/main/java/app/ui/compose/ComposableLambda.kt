/*
 * Puts several composable calls behind one two-argument lambda that takes a composer and changed
 * flags, chosen by caseId. Cases 1 to 3 call animatedEnterExit, a RestartableLambda or postItem
 * again with the stored arguments, setting bit 0 of the flags. Case 0 renders one key of an
 * animated content switch. It remembers the ContentTransform, picks the exit spec by whether the
 * key is the segment target, and marks ChildData with whether the key matches the target state. It
 * then hands everything to animatedVisibility with an AnimatedVisibilityContent body.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import composables.ComposableLambdas
import kotlin.jvm.internal.Lambda
import lambdas.RestartableLambda
import ru.velrovia.app.data.model.Post
import runtime.Composer
import runtime.ComposerImpl
import runtime.SlotValues
import screens.Screens
import snapshot.StateList
import transition.Transition
import ui.EmptyModifier
import ui.Modifier
import util.ComposeUtil

/**
 * The six Any? fields are reused per caseId, and each public constructor fills them in its own
 * order. render therefore casts each field back to the type its case stored there.
 */
class ComposableLambda private constructor(
    val caseId: Int,
    val receiver: Any?,
    val key: Any?,
    val selector: Any?,
    val scope: Any?,
    val auxiliary: Any?,
    val content: Any?,
    val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(
        lambda: RestartableLambda,
        key: Any?,
        selector: Any?,
        scope: Any?,
        auxiliary: Any?,
        content: Any?,
        flags: Int
    ) : this(2, lambda, key, selector, scope, auxiliary, content, flags)

    constructor(
        transition: Transition,
        targetKey: Any?,
        flags: Int,
        transitionSpec: Function1<Any?, Any?>,
        scope: ContentTransitionScope,
        visibleKeys: StateList,
        content: Function4<Any?, Any?, Any?, Any?, Any?>
    ) : this(0, transition, targetKey, transitionSpec, scope, visibleKeys, content, flags)

    /**
     * modifier is stored in key and visible in selector, and render passes them back in that
     * swapped order.
     */
    constructor(
        transition: Transition,
        visible: Function1<Any?, Any?>,
        modifier: Modifier,
        enter: EnterSpec,
        exit: ExitSpec,
        content: Function3<Any?, Any?, Any?, Any?>,
        flags: Int
    ) : this(1, transition, modifier, visible, enter, exit, content, flags)

    /**
     * callback goes into selector and action into scope.
     */
    constructor(
        post: Post,
        text: String,
        action: Function0<Any?>,
        callback: Function1<Any?, Any?>,
        secondAction: Function0<Any?>,
        thirdAction: Function0<Any?>,
        flags: Int
    ) : this(3, post, text, callback, action, secondAction, thirdAction, flags)

    fun render(composer: Composer, dirty: Int) {
        when (caseId) {
            0 -> {
                // Skipping requires bits 0xb to equal 2. Dirty 2 may skip, while dirty 3 or 10
                // always runs the body.
                if ((dirty and 0xb) == 2) {
                    val current = composer as ComposerImpl
                    if (current.getSkipping()) {
                        current.skipToGroupEnd()
                        return
                    }
                }
                val spec = selector as Function1<Any?, Any?>
                val contentScope = scope as ContentTransitionScope
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-492369756)
                var transformSlot = impl.nextSlot()
                val empty = SlotValues.Empty
                // The transform is computed from spec only on the first pass and reused
                // afterwards.
                if (transformSlot === empty) {
                    transformSlot = spec.invoke(contentScope) as ContentTransform
                    impl.updateValue(transformSlot)
                }
                impl.end(false)
                val transform = transformSlot as ContentTransform
                val transition = receiver as Transition
                val isTarget = transition.getSegment().getTarget() == key
                impl.startReplaceableGroup(1157296644)
                // The exit spec is remembered with isTarget as its key, so it is recomputed only
                // when this key becomes, or stops being, the segment target.
                val targetChanged = impl.changed(isTarget)
                var exitSlot = impl.nextSlot()
                if (targetChanged || exitSlot === empty) {
                    // the current target gets no exit transition
                    exitSlot = if (transition.getSegment().getTarget() == key) {
                        ExitSpec.None
                    } else {
                        (spec.invoke(contentScope) as ContentTransform).exit
                    }
                    impl.updateValue(exitSlot)
                }
                impl.end(false)
                val exit = exitSlot as ExitSpec
                impl.startReplaceableGroup(-492369756)
                var childSlot = impl.nextSlot()
                val targetState = transition.targetState
                // ChildData is created once with isTarget taken from targetState. The assignment
                // below then refreshes it on each pass that runs.
                if (childSlot === empty) {
                    val matches = key == targetState.getValue()
                    val data = ChildData()
                    childSlot = data
                    data.isTarget = matches
                    impl.updateValue(childSlot)
                }
                impl.end(false)
                val childData = childSlot as ChildData
                val enter = transform.enter
                val layoutModifier = androidx.compose.ui.layout.a_2.j(EmptyModifier.INSTANCE, LayoutLambda(0, transform))
                // This reads targetState's value, unlike isTarget above, which reads
                // getSegment().getTarget().
                childData.isTarget = key == targetState.getValue()
                // ChildData is chained after the layout modifier built from the remembered
                // transform.
                val modifier = layoutModifier.then(childData)
                val visible = TargetMatchLambda(0, key)
                // The flags are (flags and 0xe) or 0x30000; for example, flags 6 gives 0x30006.
                // The body receives contentScope, key, the StateList from auxiliary, content and
                // the unchanged flags as AnimatedVisibilityContent case 0.
                Screens.animatedVisibility(
                    transition,
                    visible,
                    modifier,
                    enter,
                    exit,
                    ComposableLambdas.composableLambda(
                        composer,
                        -1894897681,
                        AnimatedVisibilityContent(
                            contentScope,
                            key,
                            auxiliary as StateList,
                            content as Function4<Any?, Any?, Any?, Any?, Any?>,
                            flags
                        )
                    ),
                    composer,
                    flags and 0xe or 0x30000,
                    0
                )
                return
            }
            1 -> {
                // Bit 0 is set before updateChangedFlags is applied.
                Screens.animatedEnterExit(
                    receiver as Transition,
                    selector as Function1<Any?, Any?>,
                    key as Modifier,
                    scope as EnterSpec,
                    auxiliary as ExitSpec,
                    content as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ComposeUtil.updateChangedFlags(flags or 1)
                )
                return
            }
            // Unlike the other calls, bit 0 is set after updateChangedFlags, so the result has it
            // whatever the update returns.
            2 -> {
                (receiver as RestartableLambda).call(
                    key,
                    selector,
                    scope,
                    auxiliary,
                    content,
                    composer,
                    ComposeUtil.updateChangedFlags(flags) or 1
                )
                return
            }
            else -> {
                // postItem receives scope, which holds action, before selector, which holds
                // callback.
                Screens.postItem(
                    receiver as Post,
                    key as String,
                    scope as Function0<Any?>,
                    selector as Function1<Any?, Any?>,
                    auxiliary as Function0<Any?>,
                    content as Function0<Any?>,
                    composer,
                    ComposeUtil.updateChangedFlags(flags or 1)
                )
                return
            }
        }
    }

    /**
     * p2 is cast to Number, so a non-numeric flags argument fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        render(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
