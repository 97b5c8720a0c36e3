/*
 * A one-argument callback around a shared State, with caseId choosing the job. It can set a
 * layer's alpha, put a StateReader into semantics, call the function held in the State with a
 * Float or an Offset, or return a DisposeLambda.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import effects.DisposeLambda
import foundation.SemanticsKeys
import foundation.StateReader
import geometry.Offset
import graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda
import runtime.DisposableEffectScope
import runtime.State
import semantics.SemanticsConfig
import semantics.SemanticsReceiver

class GraphicsLayerLambda(
    val state: State,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val layer = p1 as GraphicsLayerScope
                layer.alpha = (state.getValue() as Number).toFloat()
            }
            1 -> {
                val receiver = p1 as SemanticsReceiver
                (receiver as SemanticsConfig).set(SemanticsKeys.Value, StateReader(state, 0))
            }
            // The function is read from state on every call, so a newly stored function takes
            // effect on the next call.
            2 -> {
                val value = (p1 as Number).toFloat()
                (state.getValue() as Function1<Any?, Any?>).invoke(value)
            }
            3 -> {
                val value = (p1 as Number).toFloat()
                // This is the only case that returns the function's result. The cast fails unless
                // the result is a Float or null.
                return (state.getValue() as Function1<Any?, Any?>).invoke(value) as Float?
            }
            4 -> {
                val packed = (p1 as Offset).packedValue
                (state.getValue() as Function1<Any?, Any?>).invoke(Offset(packed))
            }
            else -> {
                p1 as DisposableEffectScope
                return DisposeLambda(7, state)
            }
        }
        return Unit
    }
}
