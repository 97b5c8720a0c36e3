/*
 * Builds a parent chain through the modifier-local ParentFocusKey: each node provides itself under
 * that key and reads its own parent from it. Icon requests climb the chain to the nearest attached
 * node, whose onSetIcon receives its icon; a parentless unattached node reports null.
 */
package app.pointer

import locals.LocalScopeConsumer
import locals.ModifierLocalProvider
import locals.ModifierLocalScope
import state.States

class FocusNode(
    var icon: PointerIcon,
    var focusable: Boolean,
    var onSetIcon: (PointerIcon?) -> Unit
) : PointerIcon, ModifierLocalProvider, LocalScopeConsumer {
    var isAttached = false
    var hasFocusedChild = false
    override val key = ParentFocusKey
    override val value: FocusNode = this

    val parentState = States.mutableStateOf<FocusNode?>(null)
    val parent: FocusNode?
        get() = parentState.value

    fun isFocusable(): Boolean {
        // True when this node or any ancestor has focusable set.
        return focusable || parent?.isFocusable() == true
    }

    fun markFocusedPath() {
        hasFocusedChild = true
        parent?.markFocusedPath()
    }

    override fun onModifierLocalScope(scope: ModifierLocalScope) {
        val previousParent = parent
        parentState.value = scope.get(ParentFocusKey) as FocusNode?
        if (previousParent != null && parent == null) {
            if (isAttached) {
                previousParent.applyIcon()
            }
            isAttached = false
            onSetIcon = NoOpConsumer
        }
    }

    fun applyIcon() {
        hasFocusedChild = false
        val target = if (isAttached) {
            onSetIcon to icon
        } else {
            parent?.let { parent ->
                parent.applyIcon()
                return
            }
            onSetIcon to null
        }
        val onSetIcon: (PointerIcon?) -> Unit = target.first
        val actual: PointerIcon? = target.second
        onSetIcon(actual)
    }
}
