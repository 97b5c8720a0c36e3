/*
 * Runs one of many small actions on a captured target, chosen by an integer opcode, so one class
 * can serve as many different zero-argument callbacks. invoke handles every opcode and returns
 * that branch's value. perform and evaluate expose the side-effecting branches and the Boolean
 * branches directly, and send their else cases to runUpdate and canCalculatePosition. Each branch
 * casts target to the type it needs, so opcode and target must be paired correctly at construction
 * or a ClassCastException is thrown. The private helpers hold the longer branches: a focus search
 * over modifier nodes, draining scroll-into-view requests, sending change notifications and
 * invalidating local consumers.
 */
package app.ui.compose

import animation.MotionDuration
import animation.StateTransition
import collection.MutableVector
import controls.ToggleModel
import coroutines.CoroutineScope
import datastore.FileDataStore
import focus.FocusActions
import focus.FocusTarget
import focus.FocusTraversal
import foundation.ClickableConfig
import foundation.ClickableNode
import app.border.SemanticsWrapperNode
import gestures.DragNode
import gestures.ScrollIntoViewNode
import gestures.ScrollRequest
import gestures.ScrollableLocals
import gestures.SwipeSpec
import geometry.Bounds
import geometry.OffsetMath
import interop.ViewHolder
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.Result
import kotlin.jvm.internal.Lambda
import lazylayout.LazySavedStateHolder
import lazylayout.LazyScrollInfo
import locals.LocalKey
import locals.LocalManager
import material.StateFactory
import material.SwipeState
import modifier.ModifierNode
import nestedscroll.NestedScrollingNode
import nestedscroll.ScrollEventDispatcher
import nodes.CompatNode
import nodes.Coordinator
import nodes.DelegatingModifierNode
import nodes.NodeLocals
import nodes.NodeTraversal
import paragraph.TextParagraph
import popup.PopupWindowLayout
import saveable.StateRegistry
import snapshots.ChangeObserver
import snapshots.ScopeMap
import subcompose.SlotState
import subcompose.SubcomposeController
import textinput.InputMethodAccess
import textinput.RefCountedAdapter
import textinput.TextInputView
import textlayout.LayoutHelper
import textlayout.StaticTextLayout
import vector.VectorDrawing
import vector.VectorImagePainter
import wordbreak.WordBoundary

/**
 * Function0 whose behaviour is selected by [opcode]; [target] is the captured
 * object the selected branch works on.
 */
class SwitchLambda(val opcode: Int, val target: Any) : Lambda<Any?>(0), () -> Any? {

    /** Runs the side-effecting branches. */
    fun perform() {
        // Any opcode not listed here, 27 included, falls to runUpdate, which casts target to
        // ViewHolder.
        when (opcode) {
            4 -> resumeVisibleRequests()
            10 -> toggleActive()
            11 -> sendNotifications()
            12 -> observeFocusProperties()
            13 -> invalidateDrawing()
            14 -> markPainterDirty()
            17 -> forceRecomposeChildren()
            18 -> invalidateLocalConsumers()
            19 -> markChildrenDirty()
            20 -> invalidateParentLayer()
            21 -> clearReference()
            else -> runUpdate()
        }
    }

    /** Evaluates the branches that produce a Boolean. */
    fun evaluate(): Boolean {
        // Any opcode not listed, 28 included, falls to canCalculatePosition, which casts target to
        // PopupWindowLayout.
        return when (opcode) {
            0 -> isVisibleOrTargetVisible()
            2 -> shouldDelayPress()
            3 -> requestFocusOnChildren()
            5 -> shouldStartImmediately()
            25 -> releaseAdapter()
            else -> canCalculatePosition()
        }
    }

    /**
     * Side-effecting helpers yield Unit here, and Boolean helpers come back boxed in the Any?
     * result.
     */
    override fun invoke(): Any? {
        return when (opcode) {
            0 -> isVisibleOrTargetVisible()
            1 -> {
                when (opcode) {
                    // For opcode 1 the inner when takes its first branch, giving the
                    // MotionDuration scale for the target scope's coroutine context.
                    1 -> MotionDuration.scaleFor((this.target as CoroutineScope).coroutineContext)
                    else -> (this.target as LazyScrollInfo).currentFraction()
                }
            }
            2 -> shouldDelayPress()
            3 -> requestFocusOnChildren()
            4 -> resumeVisibleRequests()
            5 -> shouldStartImmediately()
            6 -> {
                // With opcode 6 the inner when matches nothing, so its else branch reads
                // currentFraction from a LazyScrollInfo target.
                when (opcode) {
                    1 -> MotionDuration.scaleFor((this.target as CoroutineScope).coroutineContext)
                    else -> (this.target as LazyScrollInfo).currentFraction()
                }
            }
            // The holder starts with an empty map of previously saved values.
            7 -> LazySavedStateHolder(this.target as StateRegistry, emptyMap<Any, Any?>())
            8 -> (this.target as StateFactory).create()
            // The swipe state starts at offset 0.0f.
            9 -> SwipeState(this.target as SwipeSpec, 0.0f)
            10 -> toggleActive()
            11 -> sendNotifications()
            12 -> observeFocusProperties()
            13 -> invalidateDrawing()
            14 -> markPainterDirty()
            15 -> {
                when (opcode) {
                    // With opcode 15 this branch reads the dispatcher's own coroutineScope.
                    15 -> (this.target as ScrollEventDispatcher).coroutineScope
                    else -> (this.target as NestedScrollingNode).nestedCoroutineScope()
                }
            }
            16 -> {
                // With opcode 16 the inner when falls to its else branch, asking a
                // NestedScrollingNode for its nested coroutine scope.
                when (opcode) {
                    15 -> (this.target as ScrollEventDispatcher).coroutineScope
                    else -> (this.target as NestedScrollingNode).nestedCoroutineScope()
                }
            }
            17 -> forceRecomposeChildren()
            18 -> invalidateLocalConsumers()
            19 -> markChildrenDirty()
            20 -> invalidateParentLayer()
            21 -> clearReference()
            // The word boundary uses the paint locale and the laid-out text of the same paragraph.
            22 -> WordBoundary((this.target as TextParagraph).intrinsics.textPaint.textLocale, (this.target as TextParagraph).textLayout.getText())
            23 -> LayoutHelper((this.target as StaticTextLayout).layout)
            24 -> {
                val p = (this.target as InputMethodAccess).view
                // The view must be an Android View, because its context is used to look up the
                // input method service.
                val context = (p as android.view.View).context
                (context.getSystemService("input_method") as android.view.inputmethod.InputMethodManager)
            }
            25 -> releaseAdapter()
            // Passing false builds the connection in the platform's non-full-editor mode.
            26 -> android.view.inputmethod.BaseInputConnection(((this.target as TextInputView).view as android.view.View), false)
            27 -> runUpdate()
            28 -> canCalculatePosition()
            else -> {
                // Opcode 29 and any other unlisted opcode register the store's file, allowing one
                // active store per path.
                val obj = this.target as FileDataStore
                val file = obj.produceFile.invoke() as java.io.File
                // The set is keyed by absolute path, so a relative File and an absolute File
                // naming the same location collide.
                val path = file.getAbsolutePath()
                // Holding the shared lock makes the check and the add a single step across
                // threads.
                synchronized(FileDataStore.activeFilesLock) {
                    val set = FileDataStore.activeFiles
                    // A second registration of the same path throws IllegalStateException and
                    // leaves the first entry in place.
                    if (!set.contains(path)) {
                        set.add(path)
                    } else {
                        throw IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString())
                    }
                    // The file is the value of the synchronized block and so becomes invoke's
                    // result.
                    file
                }
            }
        }
    }

    private fun isVisibleOrTargetVisible(): Boolean {
        val t = target as StateTransition
        // True if either the current or the target state is Visible; during an exit from Visible
        // the current state still counts.
        return t.currentState() === VisibilityState.Visible || t.targetState.value === VisibilityState.Visible
    }

    private fun shouldDelayPress(): Boolean {
        val t = target as ClickableNode
        // A node inside a scrollable container always delays its press, without checking Android
        // views.
        if (t.readLocal(ScrollableLocals.scrollableContainer) as Boolean) return true
        ClickableConfig.pressDelay
        // The walk starts from the Android View read through NodeLocals for this node.
        var view: android.view.View = NodeLocals.currentValueOf(t, androidx.compose.ui.platform.q0_2.f) as android.view.View
        while (true) {
            val parent = view.getParent()
            // The climb stops at the first parent that is null or not a ViewGroup.
            if (parent == null || parent !is android.view.ViewGroup) break
            // Any ancestor ViewGroup that asks to delay child presses decides the answer.
            if (parent.shouldDelayChildPressedState()) return true
            view = parent
        }
        return false
    }

    // Searches the node and its children for the first focus target (kind mask 0x400) and asks it for focus.
    private fun requestFocusOnChildren(): Boolean {
        // Phase one checks the node itself and its delegates through baseNode and the stack b.
        // Once that runs out, phase two searches the children depth-first.
        val route = target as SemanticsWrapperNode
        var baseNode: ModifierNode? = route.node
        var b: MutableVector<ModifierNode>? = null
        while (true) {
            if (baseNode == null) {
                // Looking at children is only allowed while the node is attached.
                if (!route.node.attached) {
                    throw IllegalStateException("visitChildren called on an unattached node".toString())
                }
                val lVar = MutableVector(arrayOfNulls<ModifierNode>(16))
                val n = route.node.child
                // A direct child is searched as is; otherwise NodeTraversal.addChildren fills the
                // stack.
                if (n == null) {
                    NodeTraversal.addChildren(lVar, route.node)
                } else {
                    lVar.add(n)
                }
                while (lVar.isNotEmpty()) {
                    // The stack is popped from its end, so the most recently pushed node is
                    // searched first.
                    val node = lVar.removeAt(lVar.size - 1) as ModifierNode
                    // If a subtree's childKinds lacks the 0x400 bit, the search skips ahead to
                    // that node's children.
                    if ((node.childKinds and 0x400) == 0) {
                        NodeTraversal.addChildren(lVar, node)
                    } else {
                        var child: ModifierNode? = node
                        while (child != null) {
                            // Nodes along the child chain without the bit are passed over until
                            // one carries it.
                            if ((child.kinds and 0x400) == 0) {
                                child = child.child
                            } else {
                                var branches: MutableVector<ModifierNode>? = null
                                while (child != null) {
                                    if (child is FocusTarget) {
                                        val t2 = child as FocusTarget
                                        val f = t2.fetchFocusProperties()
                                        val a = f.canFocus
                                        // A focusable target is passed to a_2.q, and that result
                                        // is returned. Otherwise findChildForEnter is tried on the
                                        // target's children.
                                        if (a) {
                                            return androidx.compose.ui.focus.a_2.q(t2)
                                        }
                                        return FocusTraversal.findChildForEnter(t2, 7, FocusActions.requestFocus)
                                    }
                                    // Delegates carrying the bit are counted. A lone match
                                    // replaces child and is checked again. With two or more, every
                                    // match goes onto branches. For delegates A(bit), B, C(bit): A
                                    // becomes child, then at C both A and C are pushed and C pops
                                    // first.
                                    if ((child!!.kinds and 0x400) != 0 && (child is DelegatingModifierNode)) {
                                        var u: ModifierNode? = (child as DelegatingModifierNode).firstDelegate
                                        var i = 0
                                        while (u != null) {
                                            if ((u.kinds and 0x400) != 0) {
                                                i++
                                                if (i == 1) {
                                                    child = u
                                                } else {
                                                    if (branches == null) branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    val hVar2 = branches
                                                    if (child != null) {
                                                        hVar2!!.add(child)
                                                        child = null
                                                    }
                                                    val hVar3 = branches
                                                    hVar3!!.add(u)
                                                }
                                            }
                                            u = u.child
                                        }
                                        // With exactly one matching delegate, the loop checks that
                                        // delegate instead of popping a branch.
                                        if (i == 1) continue
                                    }
                                    // The next saved branch is taken; the inner loop ends once pop
                                    // returns null.
                                    child = NodeTraversal.pop(branches)
                                }
                                // This child chain is done, so the search goes back to the outer
                                // stack of children.
                                break
                            }
                        }
                    }
                }
                // No FocusTarget was found in the node, its delegates or its children.
                return false
            }
            // Same handling as in the child search, but applied to the node itself and its
            // delegates.
            if (baseNode is FocusTarget) {
                val t2 = baseNode as FocusTarget
                val f = t2.fetchFocusProperties()
                val a = f.canFocus
                if (a) {
                    return androidx.compose.ui.focus.a_2.q(t2)
                }
                return FocusTraversal.findChildForEnter(t2, 7, FocusActions.requestFocus)
            }
            // Same counting of delegates as in the child search; here the extra matches collect in
            // b.
            if ((baseNode!!.kinds and 0x400) != 0 && (baseNode is DelegatingModifierNode)) {
                var u: ModifierNode? = (baseNode as DelegatingModifierNode).firstDelegate
                var i = 0
                while (u != null) {
                    if ((u.kinds and 0x400) != 0) {
                        i++
                        if (i == 1) {
                            baseNode = u
                        } else {
                            if (b == null) b = MutableVector(arrayOfNulls<ModifierNode>(16))
                            val hVar2 = b
                            if (baseNode != null) {
                                hVar2!!.add(baseNode)
                                baseNode = null
                            }
                            val hVar3 = b
                            hVar3!!.add(u)
                        }
                    }
                    u = u.child
                }
                if (i == 1) continue
            }
            // When b is empty, baseNode becomes null and the next pass starts the child search.
            baseNode = NodeTraversal.pop(b)
        }
    }

    /**
     * The node's startImmediately callback is called and its result cast to Boolean.
     */
    private fun shouldStartImmediately(): Boolean = (target as DragNode).startImmediately.invoke() as Boolean

    private fun releaseAdapter(): Boolean {
        val p = target as RefCountedAdapter
        // The count goes down before the check, so an already-zero count becomes -1.
        p.refCount.intValue = p.refCount.intValue - 1
        if (p.refCount.intValue >= 0) {
            // Reaching exactly zero returns true; a count still above zero returns false.
            if (p.refCount.intValue == 0) {
                val adapter = p.adapter
                adapter.javaClass
                return true
            }
            return false
        }
        // Going below zero throws and reports the already-decremented count, for example -1 after
        // a call at 0.
        throw IllegalStateException("AdapterWithRefCount.decrementRefCount called too many times (refCount=" + p.refCount.intValue + ")")
    }

    private fun canCalculatePosition(): Boolean {
        val p = target as PopupWindowLayout
        // A position can be computed only once both the parent coordinates and the popup content
        // size are known.
        return PopupWindowLayout.parentCoordinates(p) != null && p.popupContentSize != null
    }

    private fun resumeVisibleRequests() {
        val p = target as ScrollIntoViewNode
        val g = p.queue
        // Requests are handled from the last element backward.
        while (g.requests.isNotEmpty()) {
            if (g.requests.isEmpty()) throw NoSuchElementException("MutableVector is empty.")
            val lastIndex = g.requests.size - 1
            val cVar: ScrollRequest = g.requests.content[lastIndex] as ScrollRequest
            val d0 = cVar.currentBounds.invoke() as Bounds?
            if (d0 != null) {
                val cr = p.relocationOffset(p.viewportSize, d0)
                if (!OffsetMath.same(cr, OffsetMath.zero)) break
            }
            val g2 = p.queue
            val g3 = p.queue
            // The satisfied request is removed before its continuation resumes with Unit.
            g2.requests.removeAt(g3.requests.size - 1)
            cVar.continuation.resumeWith(Result.success(Unit))
        }
        // Tracking of the focused child ends once its bounds need no more offset.
        if (p.trackingFocusedChild) {
            val d1 = p.focusedChildBounds()
            if (d1 != null) {
                val cr = p.relocationOffset(p.viewportSize, d1)
                if (OffsetMath.same(cr, OffsetMath.zero)) p.trackingFocusedChild = false
            }
        }
        // The scroll delta is recomputed after the queue changes and stored in the animation
        // state.
        p.animationState.value = ScrollIntoViewNode.scrollDelta(p)
    }

    private fun toggleActive() {
        val p = target as ToggleModel
        val r = p.active
        // The stored Boolean value is inverted.
        r.value = !(r.value as Boolean)
    }

    private fun sendNotifications() {
        val p = target as ChangeObserver
        // The whole pass repeats while drainChanges reports more work.
        do {
            synchronized(p.scopeMaps) {
                // If a delivery is already running, this pass skips it but still drains.
                if (!p.notifying) {
                    p.notifying = true
                    try {
                        val set = p.scopeMaps
                        val n = set.size
                        // For each scope map, onChanged is called for every invalidated value, and
                        // then that map's invalidated set is cleared.
                        if (n > 0) {
                            val arr = set.content
                            var i = 0
                            do {
                                val a0 = arr[i] as ScopeMap
                                val g = a0.invalidated
                                val arr2 = g.values
                                val n2 = g.size
                                var j = 0
                                while (j < n2) {
                                    a0.onChanged.invoke(arr2[j] as Any)
                                    j++
                                }
                                g.clear()
                                i++
                            } while (i < n)
                        }
                    } finally {
                        // The flag is reset even when an onChanged callback throws.
                        p.notifying = false
                    }
                }
                Unit
            }
        } while (ChangeObserver.drainChanges(target as ChangeObserver))
    }

    private fun observeFocusProperties() {
        val p = target as FocusTarget
        // The returned properties are thrown away; only the call itself is needed.
        p.fetchFocusProperties()
    }

    private fun invalidateDrawing() {
        val p = target as VectorDrawing
        // The flag is set before the callback so the callback sees the drawing as dirty.
        p.dirty = true
        p.invalidateCallback.invoke()
    }

    private fun markPainterDirty() {
        val p = target as VectorImagePainter
        p.dirty.value = true
    }

    private fun forceRecomposeChildren() {
        val p = target as SubcomposeController
        val m = p.state()
        // Every slot state is marked for forced recomposition.
        val it = m.nodeStates.entries.iterator()
        while (it.hasNext()) {
            ((it.next() as Map.Entry<*, *>).value as SlotState).forceRecompose = true
        }
        val a2 = m.root
        val measurePassDelegate = a2.K
        val b = measurePassDelegate.measurePending
        // Returns early when the root already has a measure pending, so the call below runs only
        // when none is.
        if (b) return
        androidx.compose.ui.node.a_2.O(a2, false, 3)
    }

    private fun invalidateLocalConsumers() {
        val p = target as LocalManager
        // The flag is cleared before processing.
        p.invalidated = false
        // The set gathers each consumer once, even if several keys reach it.
        val hashSet = HashSet<CompatNode>()
        val h = p.removedNodes
        val n3 = h.size
        val h2 = p.removedKeys
        var i = 0
        // removedNodes and removedKeys are parallel vectors read with the same index. Each removed
        // entry is handled through its layout head, and only if that head is attached.
        if (n3 > 0) {
            val arr = h.content
            do {
                val obj = arr[i] as androidx.compose.ui.node.a_2
                val snapshotChangeList = h2.content[i] as LocalKey
                val layoutDelegate = obj.J
                val intermediateLayoutPassDelegate = layoutDelegate.head
                if (intermediateLayoutPassDelegate.attached) {
                    LocalManager.invalidateConsumers(intermediateLayoutPassDelegate, snapshotChangeList, hashSet)
                }
                i++
            } while (i < n3)
        }
        // Both removal vectors are emptied after the pass.
        h.clear()
        h2.clear()
        val h3 = p.insertedNodes
        val n4 = h3.size
        val h4 = p.insertedKeys
        var i2 = 0
        // Inserted nodes and keys are also parallel vectors. Only attached nodes are processed.
        if (n4 > 0) {
            val arr2 = h3.content
            do {
                val obj2 = arr2[i2] as CompatNode
                val snapshotChangeList2 = h4.content[i2] as LocalKey
                if (obj2.attached) {
                    LocalManager.invalidateConsumers(obj2, snapshotChangeList2, hashSet)
                }
                i2++
            } while (i2 < n4)
        }
        h3.clear()
        h4.clear()
        // Each distinct consumer is updated once, after both removals and insertions are
        // processed.
        val iterator2 = hashSet.iterator()
        while (iterator2.hasNext()) {
            (iterator2.next() as CompatNode).updateLocalConsumer()
        }
    }

    private fun markChildrenDirty() {
        val p = target as androidx.compose.ui.node.a_2
        val m = p.K
        // Children are marked dirty in the measure pass, and also in the lookahead pass when there
        // is one.
        m.measurePass.childrenDirty = true
        val lookahead = m.lookaheadPass
        if (lookahead != null) {
            lookahead.childrenDirty = true
        }
    }

    private fun invalidateParentLayer() {
        val p = target as Coordinator
        // Nothing happens when the coordinator has no parent.
        p.parent?.invalidateLayer()
    }

    private fun clearReference() {
        val p = target as androidx.compose.ui.platform.r0_2
        p.b = null
    }

    private fun runUpdate() {
        val p = target as ViewHolder
        // The update block runs inside observeReads, so onCommitAffectingUpdate fires when a state
        // it read changes. Without an update block nothing runs.
        if (p.hasUpdateBlock) {
            p.snapshotObserver.observeReads(p, p.onCommitAffectingUpdate, p.update)
        }
    }

}
