/*
 * Packs many small callbacks into one function object: invoke(Any?) switches on kind, casts p1 and
 * the captured receiver and argument to the types that kind expects, and either handles the case
 * inline or forwards to a helper grouped by callback shape (disposable effects, database work,
 * drawing, placement, key events, completion handlers). Each kind fixes the runtime types of
 * receiver and argument, so an instance built with a mismatched pair fails with ClassCastException
 * only when it is invoked. Kinds with no case in invoke fall through to the Throwable handler,
 * whose default case removes a Runnable from a handler-backed dispatcher.
 */
package app.border

import android.graphics.Typeface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import cache.RequestCacheHolder
import collection.ValueSet
import common.AndroidUtils
import coroutines.CancellableWaiter
import database.SupportDatabase
import dispatch.HandlerDispatcher
import drawing.ContentDrawScope
import drawing.DrawOps
import effects.DisposeLambda
import focus.FocusController
import font.DefaultFamily
import font.FontLoader
import font.FontRequest
import font.FontResolver
import font.NamedFamily
import font.ResolvedTypeface
import font.TypefaceResult
import geometry.PackedOffset
import gestures.PendingRequest
import gestures.RequestQueue
import gestures.ScrollDispatcher
import gestures.ScrollTarget
import gestures.SliderDragState
import graphics.Brush
import graphics.GraphicsLayerNode
import graphics.LayerBlockHolder
import graphics.Path
import insets.InsetsHolder
import keyinput.KeyEventWrapper
import layout.Placeable
import layout.Placement
import lazylist.MeasuredItem
import lru.ResultCache
import migration.DatabaseMigration
import modifier.ModifierChain
import navigation.AnimOptions
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationHierarchy
import navigation.HostNavigationController
import navigation.NavLambdas
import navigation.NavigationController
import navigation.NavigationOptionsBuilder
import navigation.PopUpToOptions
import node.NodeDrawScope
import platform.AndroidTypefaces
import pointer.InteropFilter
import pointer.PointerChange
import pointer.PointerInteropState
import popup.PopupDisposeResult
import popup.PopupHostView
import popup.PopupPositionProvider
import runtime.CompositionWriter
import runtime.DisposableEffectResult
import runtime.DisposableEffectScope
import runtime.FrameAwaiters
import runtime.LoopState
import runtime.ObservedState
import runtime.RecomposeLoop
import runtime.StateHolder
import saveable.KeyedStateHolder
import selection.SelectionController
import selection.SelectionGestures
import selection.SelectionMode
import textfield.EditorState
import textfield.HandleState
import app.text.input.NoOpDisposable
import textinput.CommitTextEdit
import textinput.ComposingRegionEdit
import textinput.ComposingTextEdit
import textinput.DeleteAllEdit
import textinput.DeleteCodePointsEdit
import textinput.DeleteSurroundingEdit
import textinput.EditCommand
import textinput.EditCommandLog
import textinput.FinishComposingEdit
import textinput.InputCommand
import textinput.InputService
import textinput.SelectionEdit
import tracking.TrackedValue
import util.IntValues
import viewcompat.ViewAnimationCompat
import viewcompat.ViewInsetsCompat
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * One lambda class shared by many call sites: [kind] picks the body,
 * [receiver] and [argument] are the values it captured.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Runs the setup side of an effect for kinds 6, 8, 11, 23, 25 and 26 (26 reaches the else
     * branch) and returns the result that tears it down; the DisposeLambda results are built from
     * the same receiver and argument that setup used.
     */
    fun disposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            6 -> {
                val insets = receiver as InsetsHolder
                val view = argument as View
                // Listeners are installed only by the first user.
                if (insets.accessCount == 0) {
                    val listener = insets.insetsListener
                    ViewInsetsCompat.setApplyInsetsListener(view, listener)
                    // A detached view gets no insets request here; the same listener object is
                    // also registered for attach-state changes and insets animation below.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewAnimationCompat.setInsetsAnimationCallback(view, listener)
                }
                // Incremented on every call, not only the first: a second call sees a count of 1,
                // skips the listener block and raises the count to 2.
                insets.accessCount++
                return DisposeLambda(4, insets, view)
            }
            8 -> {
                val holder = receiver as KeyedStateHolder
                // The key stops being active while the effect is in place; DisposeLambda kind 5 is
                // handed the same holder and key.
                holder.activeKeys.remove(argument)
                return DisposeLambda(5, holder, argument)
            }
            11 -> return DisposeLambda(6, receiver as ObservedState, argument as TrackedValue)
            23 -> {
                val popup = receiver as PopupHostView
                popup.setPositionProvider(argument as PopupPositionProvider)
                // The provider is set first, so the recomputed position uses the new provider.
                popup.updatePosition()
                return PopupDisposeResult()
            }
            25 -> {
                val controller: NavigationController = receiver as HostNavigationController
                val owner = argument as LifecycleOwner
                // Passing the owner already stored skips the whole block, so the observer is not
                // registered a second time.
                if (owner != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    // previousOwner is null on first use, in which case only the registration on
                    // the new owner happens.
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                return NoOpDisposable()
            }
            else -> return DisposeLambda(9, receiver as StateHolder, argument as androidx.navigation.compose.i_2)
        }
    }

    fun runOnDatabase(db: SupportDatabase): Any? {
        when (kind) {
            // Kind 27 executes the SQL text captured as receiver with argument as its bind values
            // and returns null.
            27 -> {
                db.execSql(receiver as String, argument as Array<Any?>)
                return null
            }
            else -> {
                val migration = receiver as DatabaseMigration
                db.setCallback(null)
                throw NullPointerException()
            }
        }
    }

    fun drawContent(scope: ContentDrawScope) {
        when (kind) {
            0 -> {
                (scope as NodeDrawScope).drawContent()
                androidx.activity.b_2.z(receiver)
                throw NullPointerException()
            }
            else -> {
                // Kind 1 draws the node's own content first and then the captured path with the
                // captured brush, so the path is painted over the content.
                val nodeScope = scope as NodeDrawScope
                nodeScope.drawContent()
                DrawOps.drawPath(nodeScope, receiver as Path, argument as Brush, 0.0f, null, 60)
            }
        }
    }

    /**
     * Placement for kinds 7, 16 and 17; kinds 16 and 17 differ only in where the layer block comes
     * from (a LayerBlockHolder or a GraphicsLayerNode), and both place the child at offset 0, 0.
     */
    fun layoutContent(placementScope: Placement) {
        when (kind) {
            7 -> {
                val items = receiver as List<*>
                val pinnedItem = argument as MeasuredItem?
                val size = items.size
                // The pinned item is placed last, after all the others.
                for (i in 0 until size) {
                    val item = items[i] as MeasuredItem
                    // Identity comparison, so only the pinned instance itself is skipped; for
                    // items [A, B, C] with B pinned the order is A, C, B, and with a null
                    // pinnedItem every item is placed once and the final call does nothing.
                    if (item !== pinnedItem) {
                        item.place(placementScope)
                    }
                }
                pinnedItem?.place(placementScope)
            }
            16 -> Placement.placeWithLayer(
                placementScope,
                receiver as Placeable,
                0,
                0,
                (argument as LayerBlockHolder).layerBlock,
                4
            )
            else -> Placement.placeWithLayer(
                placementScope,
                receiver as Placeable,
                0,
                0,
                (argument as GraphicsLayerNode).layerBlock,
                4
            )
        }
    }

    fun handleKeyEvent(event: KeyEvent): Boolean {
        when (kind) {
            9 -> {
                // Kind 9 acts only while the editor is in the Selection handle state; any other
                // state or key returns false and leaves the event unhandled.
                if ((receiver as EditorState).handleState() == HandleState.Selection) {
                    // The back key (code 4) clears the selection.
                    if (event.keyCode == 4 && IntValues.same(androidx.compose.ui.input.key.a_2.c(event), 1)) {
                        (argument as SelectionController).setSelection(null)
                        return true
                    }
                }
                return false
            }
            else -> {
                // A null device, a device without that source, a virtual device or a failed type
                // check all return false before any key code is examined.
                val device = event.device
                // 513 is InputDevice.SOURCE_DPAD.
                if (device == null || !device.supportsSource(513) || device.isVirtual ||
                    !IntValues.same(androidx.compose.ui.input.key.a_2.c(event), 2)
                ) {
                    return false
                }
                // D-pad arrows move focus, the centre key shows the keyboard.
                return when {
                    AndroidUtils.isKeyCode(19, event) -> (receiver as FocusController).moveFocus(5)
                    AndroidUtils.isKeyCode(20, event) -> (receiver as FocusController).moveFocus(6)
                    AndroidUtils.isKeyCode(21, event) -> (receiver as FocusController).moveFocus(3)
                    AndroidUtils.isKeyCode(22, event) -> (receiver as FocusController).moveFocus(4)
                    // Returns true even when no input session is open and no keyboard command is
                    // sent.
                    AndroidUtils.isKeyCode(23, event) -> {
                        val session = (argument as EditorState).inputSession
                        if (session != null && session.isOpen()) {
                            (session.service as InputService).sendCommand(InputCommand.ShowKeyboard)
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Dispatches on kind; cases whose callback has no useful result return Unit explicitly because
     * the function type is (Any?) -> Any?.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1 -> {
                drawContent(p1 as ContentDrawScope)
                return Unit
            }
            3, 13, 14 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            4 -> {
                // When reverseDirection is set the delta is scaled by -1 before dispatch and the
                // consumed amount scaled back, so with reverse on an offset of (0, 10) is
                // dispatched as (0, -10) and a consumption of (0, -4) is returned as (0, 4).
                val offset = (p1 as PackedOffset).packedValue
                val dispatcher = receiver as ScrollDispatcher
                val consumed = dispatcher.dispatchScroll(
                    argument as ScrollTarget,
                    if (dispatcher.reverseDirection) PackedOffset.scale(-1.0f, offset) else offset,
                    2
                )
                val result = if (dispatcher.reverseDirection) PackedOffset.scale(-1.0f, consumed) else consumed
                return PackedOffset(result)
            }
            5 -> {
                (p1 as Number).toLong()
                // The pending delta is read and reset to 0 before the callback runs, so a delta
                // accumulated during the callback is kept for the next call rather than
                // overwritten.
                val state = receiver as SliderDragState
                val delta = state.pendingDelta
                state.pendingDelta = 0.0f
                (argument as (Any?) -> Any?).invoke(delta)
                return Unit
            }
            6, 8, 11, 23, 25, 26 -> return disposableEffect(p1 as DisposableEffectScope)
            7, 16, 17 -> {
                layoutContent(p1 as Placement)
                return Unit
            }
            9, 10 -> return handleKeyEvent((p1 as KeyEventWrapper).nativeKeyEvent)
            12 -> {
                val change = p1 as PointerChange
                // The change is consumed only when the selection gestures claim its position for
                // the captured mode; otherwise it is left for other handlers.
                if ((receiver as SelectionGestures).shouldConsume(change.position, argument as SelectionMode)) {
                    change.consume()
                }
                return Unit
            }
            15 -> {
                (receiver as CompositionWriter).recordValue(p1)
                (argument as ValueSet?)?.add(p1)
                return Unit
            }
            18 -> {
                val event = p1 as MotionEvent
                // Only ACTION_DOWN (actionMasked 0) updates dispatchState, to 2 when the filter
                // handles the event and 3 otherwise; later events are still passed to the filter
                // but its result is ignored.
                if (event.actionMasked == 0) {
                    val state = receiver as PointerInteropState
                    state.dispatchState = if (!(argument as InteropFilter).onTouchEvent(event)) 3 else 2
                } else {
                    (argument as InteropFilter).onTouchEvent(event)
                }
                return Unit
            }
            19 -> {
                // Resolves the request synchronously: a null or default family uses the platform
                // default with the requested weight and style, a named family is looked up by
                // name, and any other family type leaves result null and throws. Every successful
                // result is marked cacheable.
                val onAsyncCompletion = p1 as Function1<*, *>
                val resolver = receiver as FontResolver
                val request = argument as FontRequest
                val platformAdapter = resolver.platformAdapter
                val family = request.fontFamily
                val fontStyle = request.fontStyle
                val fontWeight = request.fontWeight
                var typeface: Any? = null
                var result: Any? = null
                if (family == null || family is DefaultFamily) {
                    // variant 0 selects the basic creator; any other value selects the weighted
                    // one.
                    typeface = if ((platformAdapter.typefaces as AndroidTypefaces).variant == 0) {
                        AndroidTypefaces.createBasic(null, fontWeight, fontStyle)
                    } else {
                        AndroidTypefaces.createWeighted(null, fontWeight, fontStyle)
                    }
                    result = ResolvedTypeface(typeface, true)
                } else if (family is NamedFamily) {
                    if ((platformAdapter.typefaces as AndroidTypefaces).variant == 0) {
                        typeface = AndroidTypefaces.createBasic(family.name, fontWeight, fontStyle)
                    } else {
                        var name = family.name
                        // Weight classes 4, 6 and 7 keep the plain family name.
                        when (fontWeight.value / 100) {
                            0, 1 -> name = kotlin.text.a_2.m(name, "-thin")
                            2, 3 -> name = kotlin.text.a_2.m(name, "-light")
                            5 -> name = kotlin.text.a_2.m(name, "-medium")
                            8, 9, 10 -> name = kotlin.text.a_2.m(name, "-black")
                        }
                        // An empty name skips the suffixed lookup, leaving typeface null so the
                        // plain family name is used below.
                        if (name.length != 0) {
                            val candidate = AndroidTypefaces.createWeighted(name, fontWeight, fontStyle)
                            // A fallback to the default typeface means the suffixed family does not exist.
                            if (candidate != Typeface.create(
                                    Typeface.DEFAULT,
                                    AndroidUtils.typefaceStyle(fontWeight, fontStyle)
                                ) &&
                                candidate != AndroidTypefaces.createWeighted(null, fontWeight, fontStyle)
                            ) {
                                typeface = candidate
                            }
                        }
                        // Reached when the suffixed lookup was skipped or yielded only a default
                        // typeface; the unsuffixed family name is then tried with the same weight
                        // and style.
                        if (typeface == null) {
                            typeface = AndroidTypefaces.createWeighted(family.name, fontWeight, fontStyle)
                        }
                    }
                    result = ResolvedTypeface(typeface, true)
                }
                if (result == null) {
                    throw IllegalStateException("Could not load font")
                }
                return result
            }
            20 -> {
                val typefaceResult = p1 as TypefaceResult
                val holder = receiver as RequestCacheHolder
                val lock = holder.lock as FontLoader
                val request = argument as FontRequest
                // Cache writes happen while holding the loader object's monitor; a non-cacheable
                // result removes any earlier entry for the same request instead of leaving it in
                // place.
                synchronized(lock) {
                    // A TypefaceResult of any other type fails this cast inside the lock.
                    val resolved = typefaceResult as ResolvedTypeface
                    if (resolved.cacheable) {
                        (holder.cache as ResultCache).put(request, resolved)
                    } else {
                        (holder.cache as ResultCache).remove(request)
                    }
                }
                return Unit
            }
            21 -> {
                val command = p1 as EditCommand
                // Formats one log line: the command identical (===) to the captured receiver gets
                // " > " and every other gets three spaces, so the columns line up and one entry
                // stands out.
                val prefix = if (receiver as EditCommand === command) " > " else "   "
                argument as EditCommandLog
                // Commit and composing commands are described from the text length and new cursor
                // position rather than the text itself; the six listed types use their own
                // toString; anything else is reported as unknown, with "{anonymous EditCommand}"
                // when the class has no simple name.
                val description = if (command is CommitTextEdit) {
                    androidx.activity.b_2.o(
                        StringBuilder("CommitTextCommand(text.length=")
                            .append(command.text.text.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                } else if (command is ComposingTextEdit) {
                    androidx.activity.b_2.o(
                        StringBuilder("SetComposingTextCommand(text.length=")
                            .append(command.text.text.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                } else if (command is SelectionEdit || command is DeleteSurroundingEdit ||
                    command is DeleteCodePointsEdit || command is ComposingRegionEdit ||
                    command is FinishComposingEdit || command is DeleteAllEdit
                ) {
                    command.toString()
                } else {
                    val simpleName = command::class.simpleName
                    "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                }
                return prefix + description
            }
            22 -> {
                val modifier = p1 as ModifierChain
                (receiver as androidx.compose.ui.node.a_2).W(modifier.then(argument as ModifierChain))
                return Unit
            }
            24 -> {
                val builder = p1 as NavigationOptionsBuilder
                val animations = NavLambdas.defaultAnimations
                val anim = AnimOptions()
                // Enter and exit start at -1 before the default animations block runs, so any
                // value the block leaves unset stays -1; pop animations are always -1.
                anim.enter = -1
                anim.exit = -1
                animations.invoke(anim)
                val options = builder.options
                options.enterAnim = anim.enter
                options.exitAnim = anim.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = receiver as Destination
                // Only a graph destination is checked: its hierarchy is walked, and if any member
                // is the parent of the current back-stack top nothing more is set; otherwise
                // popUpTo targets the graph's start destination.
                if (destination is DestinationGraph) {
                    val controller = argument as NavigationController
                    val iterator = DestinationHierarchy.of(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            // No destination of the hierarchy is the parent of the current one:
                            // pop up to the start destination of the graph.
                            val graph = checkNotNull(controller.graph) {
                                "You must call setGraph() before calling getGraph()"
                            }
                            // The sequence starts at the node found for startDestinationId and
                            // applies startDestinationOf until it yields null; the id of the last
                            // element becomes the pop target.
                            val startId = (generateSequence<Any>(
                                graph.findNode(graph.startDestinationId, true),
                                NavLambdas.startDestinationOf as (Any) -> Any?
                            ).last() as Destination).id
                            val popUpToOptions = NavLambdas.popUpToOptions
                            builder.popUpToId = startId
                            // Cleared first, then replaced by whatever inclusive value the options
                            // block leaves, together with saveState.
                            builder.popUpToInclusive = false
                            val popUpTo = PopUpToOptions()
                            popUpToOptions.invoke(popUpTo)
                            builder.popUpToInclusive = popUpTo.inclusive
                            builder.popUpToSaveState = popUpTo.saveState
                            break
                        }
                        val node = iterator.next() as Destination
                        // Re-read on each iteration; an empty back stack gives null, no node
                        // equals a null parent, and the walk ends by setting popUpTo.
                        val current = (controller.backStack.lastOrNull() as BackStackEntry?)?.destination
                        if (node == current?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }
            27, 28 -> return runOnDatabase(p1 as SupportDatabase)
            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Completion handler for kinds 3, 13 and 14 and the default case; only kind 14 uses the cause
     * e1.
     */
    operator fun invoke(e1: Throwable?) {
        when (kind) {
            // Kind 3 drops the captured pending request from the queue.
            3 -> (receiver as RequestQueue).requests.remove(argument as PendingRequest)
            13 -> {
                val frameAwaiters = receiver as FrameAwaiters
                val lock = frameAwaiters.lock
                val waiter = argument as CancellableWaiter
                // The waiter list is modified only while holding frameAwaiters.lock.
                synchronized(lock) {
                    (frameAwaiters.waiters as MutableList<Any?>).remove(waiter)
                }
            }
            14 -> {
                val loop = receiver as RecomposeLoop
                val stateLock = loop.stateLock
                // The cause captured when the handler was built; if it is null, e1 is dropped and
                // the loop's closeCause becomes null.
                val closeCause = argument as Throwable?
                synchronized(stateLock) {
                    // A cancellation is not kept as a suppressed cause.
                    if (closeCause != null && e1 != null && e1 !is CancellationException) {
                        closeCause.addSuppressed(e1)
                    }
                    // The cause is stored before the state changes to ShutDown, with both steps
                    // under stateLock.
                    loop.closeCause = closeCause
                    loop.stateFlow.set(LoopState.ShutDown)
                }
            }
            else -> (receiver as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
        }
    }
}
