/*
 * Receives each pointer event pass, starts the handler coroutine on the first event, and passes
 * the event on to the scopes registered through runPointerInput. Each dispatch copies activeScopes
 * into childScopes under a lock and loops over that copy. An event that still has a pointer not up
 * is kept, and dispatchPending later replays it as a synthetic release through Initial, Main and
 * Final. Detach, reset and a view configuration change cancel the job, so the next event launches
 * a fresh handler.
 */
package app.pointer

import cancellation.ResetCancellation
import collection.MutableVector
import concurrency.CancellableSuspension
import concurrency.LaunchMode
import concurrency.LaunchedJob
import geometry.Offsets
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import modifier.ModifierNode
import node.NodeUtils
import support.SharedFunctions
import unit.ScopeDensity

class PointerInputNode(
    var pointerInputHandler: suspend StatefulPointerInput.() -> Unit
) : ModifierNode(), ErrorMessage, StatefulPointerInput, ScopeDensity {

    var job: LaunchedJob? = null

    var pendingEvent: PointerEvent? = null
    var lastEvent: PointerEvent = InitialPointerEvent
    var lastEventTime = 0L

    val activeScopes = MutableVector(arrayOfNulls<PointerInputScope<*>>(16))
    val childScopes = MutableVector(arrayOfNulls<PointerInputScope<*>>(16))

    override fun onDetach() {
        cancelJob()
    }

    fun cancelJob() {
        job?.cancel(ResetCancellation(4))
        job = null
    }

    fun dispatchToScopes(pointerEvent: PointerEvent, pass: PointerEventPass) {
        synchronized(activeScopes) {
            // Because the loops run over a snapshot, scopes added by runPointerInput during
            // dispatch first receive the next event. The clear in finally stops the copy from
            // growing across calls.
            childScopes.addAll(childScopes.size, activeScopes)
        }
        try {
            when (pass) {
                PointerEventPass.Main -> {
                    // Main visits scopes from the last registered to the first. Initial and Final
                    // go from first to last, and any other pass reaches no scope.
                    for (i in childScopes.size - 1 downTo 0) {
                        (childScopes.content[i] as PointerInputScope<*>).dispatch(pointerEvent, pass)
                    }
                }

                PointerEventPass.Initial, PointerEventPass.Final -> {
                    for (i in 0 until childScopes.size) {
                        (childScopes.content[i] as PointerInputScope<*>).dispatch(pointerEvent, pass)
                    }
                }

                else -> Unit
            }
        } finally {
            childScopes.clear()
        }
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long
    ) {
        lastEventTime = bounds

        // lastEvent is replaced only on the Initial pass; Main and Final calls leave it unchanged.
        if (pass == PointerEventPass.Initial) {
            lastEvent = pointerEvent
        }

        // A job exists from the first event until cancelJob sets it back to null, so a new handler
        // is launched only after a cancellation.
        if (job == null) {
            job = SharedFunctions.launch(
                coroutineScope,
                null, LaunchMode.UNDISPATCHED, { pointerInputHandler(this@PointerInputNode) }, 1
            )
        }

        dispatchToScopes(pointerEvent, pass)

        // The event is kept when any change is not a pointer-up; if every change is up,
        // pendingEvent becomes null.
        pendingEvent = pointerEvent.takeIf { event ->
            event.changes.any { pointerInputChange ->
                !SharedFunctions.isPointerUp(pointerInputChange)
            }
        }
    }

    override fun dispatchPending() {
        pendingEvent?.let { pendingEvent ->
            val changes = pendingEvent.changes
            // Only a pending event with a pointer still down gets the synthetic release.
            if (changes.none {
                    it.pressed
                }
            ) {
                return@let
            }
            val newChanges = changes.map {
                // Each copy keeps id, time, position and pressure. It passes false where the
                // original's pressed state sat and repeats that state in the two later slots.
                PointerInputChange(
                    it.id,
                    it.uptimeMillis,
                    it.position,
                    false,
                    it.pressure,
                    it.uptimeMillis,
                    it.position,
                    it.pressed,
                    it.pressed,
                    1,
                    Offsets.zero
                )
            }
            PointerEvent(newChanges).also {
                lastEvent = it
                dispatchToScopes(it, PointerEventPass.Initial)
                dispatchToScopes(it, PointerEventPass.Main)
                dispatchToScopes(it, PointerEventPass.Final)
                // Cleared after all three passes, so a second call to dispatchPending does
                // nothing.
                this.pendingEvent = null
            }
        }
    }

    override fun onReset() {
        cancelJob()
    }

    override fun onViewConfigurationChange() {
        cancelJob()
    }

    override val density: Float
        get() = NodeUtils.requireLayoutNode(this)
            .density.density

    override val fontScale: Float
        get() = NodeUtils.requireLayoutNode(this)
            .density.fontScale

    suspend fun <R> runPointerInput(
        block: suspend PointerInputScope<R>.() -> R
    ): R = suspendCoroutineUninterceptedOrReturn { continuation ->
        val co = CancellableSuspension<R>(1, continuation.intercepted())
        co.initCancellability()
        val scope = PointerInputScope(
            this, co
        )
        synchronized(activeScopes) {
            activeScopes.add(scope)
            block.createCoroutine(scope, scope).resume(Unit)
        }
        // Cancelling the caller also cancels the scope.
        co.invokeOnCancellation {
            scope.cancelScope()
        }
        co.getResult()
    }
}
