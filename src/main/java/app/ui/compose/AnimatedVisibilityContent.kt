/*
 * Acts as a three-argument composable body whose job is set by caseId. Case 0 is the content for
 * one key of an animated switch: it registers a RemovalEffect, records the key's transition in the
 * scope's sizeMap, remembers one AnimatedVisibilityContentScope, and passes that scope and the key
 * to the stored four-argument content. Case 1 remembers an ItemContentFactory and a
 * SubcomposeState built on it, and starts prefetching when a PrefetchState exists. It then
 * remembers a measure policy and hands all of these to a_2.b.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import effects.RemovalEffect
import foundation.StateReader
import kotlin.jvm.internal.Lambda
import layout.SubcomposeState
import lazy.ItemContentFactory
import lazy.MeasurePolicyLambda
import lazy.PrefetchState
import lazy.ReusePolicy
import prefetch.Prefetching
import runtime.Composer
import runtime.ComposerImpl
import runtime.Effects
import runtime.SlotValues
import runtime.State
import runtime.StateHolder
import saveable.SaveableStateHolder
import snapshot.StateList
import ui.Modifier

/**
 * The fields mean different things per caseId. In case 0, owner is the ContentTransitionScope, key
 * the borderState value, state the StateList and content the four-argument content. In case 1,
 * owner is the optional PrefetchState, key the Modifier, state the two-argument function and
 * content the State.
 */
class AnimatedVisibilityContent private constructor(
    val caseId: Int,
    val owner: Any?,
    val key: Any?,
    val state: Any?,
    val content: Any?,
    val flags: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    constructor(
        scope: ContentTransitionScope,
        borderState: Any?,
        modifier: StateList,
        content: Function4<Any?, Any?, Any?, Any?, Any?>,
        flags: Int
    ) : this(0, scope, borderState, modifier, content, flags)

    /**
     * Here flags comes before content in the parameter list, but content is still stored fifth in
     * the primary constructor.
     */
    constructor(
        messages: PrefetchState?,
        root: Modifier,
        child: Function2<Any?, Any?, Any?>,
        flags: Int,
        content: StateHolder
    ) : this(1, messages, root, child, content, flags)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                val transition = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()

                // Bits 0xe describe the first argument. When the caller leaves them at 0, the
                // transition is compared here, adding 4 if it differs and 2 if it is the same.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(transition)) 4 else 2)
                }
                // Skipping needs the masked bits to equal 18. For example, dirty 0 with an
                // unchanged transition becomes 2, and 2 and 0x5b is 2, so the body runs. A caller
                // value of 16 gives 18, which allows a skip.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val selectedState = state as StateList
                    val scope = owner as ContentTransitionScope
                    Effects.disposableEffect(transition, RemovalEffect(selectedState, key, scope, 1), composer)
                    // Every pass that is not skipped overwrites this key's entry, so sizeMap holds
                    // the transition from the latest such pass.
                    scope.sizeMap.put(key, (transition as VisibilityScopeImpl).transition)

                    val local = composer as ComposerImpl
                    local.startReplaceableGroup(-492369756)
                    var visibilityScope = local.nextSlot()
                    if (visibilityScope === SlotValues.Empty) {
                        visibilityScope = AnimatedVisibilityContentScope()
                        local.updateValue(visibilityScope)
                    }
                    local.end(false)
                    val transitionFactory = content as Function4<Any?, Any?, Any?, Any?, Any?>
                    // The flags passed on are (flags shr 9) and 0x380, which moves bits 16 to 18
                    // of flags down to bits 7 to 9. For example, flags 0x10000 gives 0x80.
                    transitionFactory.invoke(
                        visibilityScope as AnimatedVisibilityContentScope,
                        key,
                        composer,
                        flags shr 9 and 0x380
                    )
                }
            }
            else -> {
                val transition = p1 as SaveableStateHolder
                val composer = p2 as Composer
                val isVisible = content as State
                val internalState = composer as ComposerImpl
                internalState.startReplaceableGroup(-492369756)
                var token = internalState.nextSlot()

                if (token === SlotValues.Empty) {
                    token = ItemContentFactory(transition, StateReader(isVisible, 5))
                    internalState.updateValue(token)
                }
                internalState.end(false)
                val scope = token as ItemContentFactory
                internalState.startReplaceableGroup(-492369756)
                var canvasScope = internalState.nextSlot()
                if (canvasScope === SlotValues.Empty) {
                    canvasScope = SubcomposeState(ReusePolicy(scope))
                    internalState.updateValue(canvasScope)
                }
                internalState.end(false)
                val anchors = canvasScope as SubcomposeState
                val drawTransition = owner as PrefetchState?
                internalState.startReplaceableGroup(-1523808190)
                // prefetching only runs when a prefetch state was given
                if (drawTransition != null) {
                    // The prefetcher flags are ((flags shr 6) and 0xe) or 0x240. For example,
                    // flags 0x80 gives 2 or 0x240, which is 0x242.
                    Prefetching.prefetcher(drawTransition, scope, anchors, composer, flags shr 6 and 0xe or 0x240)
                }
                internalState.end(false)
                val content = key as Modifier
                val shapeProvider = state as Function2<Any?, Any?, Any?>
                internalState.startReplaceableGroup(511388516)
                // Using or rather than a short-circuit operator means both changed checks run on
                // every pass, even when the first already reports a change.
                val transitionState = internalState.changed(scope) or internalState.changed(shapeProvider)

                var result = internalState.nextSlot()

                // The measure policy is rebuilt on the first pass or when the factory or the
                // function changes. Otherwise the stored one is reused.
                if (transitionState || result === SlotValues.Empty) {
                    result = MeasurePolicyLambda(0, scope, shapeProvider)
                    internalState.updateValue(result)
                }
                internalState.end(false)
                // The flags keep bits 4 to 6 of flags and add 8. For example, flags 0x30 gives
                // 0x38.
                androidx.compose.ui.layout.a_2.b(
                    anchors,
                    content,
                    result as Function2<Any?, Any?, Any?>,
                    composer,
                    8 or (flags and 0x70),
                    0
                )
            }
        }
        return Unit
    }
}
