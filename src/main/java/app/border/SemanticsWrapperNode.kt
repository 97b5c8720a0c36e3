/*
 * Publishes this node's selected flag into the semantics configuration and registers a primary
 * action built from NodeActionLambda kind 3 bound to this node; selected is copied each time
 * semantics are applied.
 */
package app.border

import focus.FocusEventNode
import lambdas.NodeActionLambda
import modifier.NodeBase
import node.SemanticsProvider
import semantics.ActionHandler
import semantics.ActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsDelegates
import semantics.SemanticsKeys

class SemanticsWrapperNode : NodeBase(), SemanticsProvider, FocusEventNode {
    /**
     * Read only when applySemantics runs, so changing it is reflected after semantics are applied
     * again.
     */
    @JvmField
    var selected: Boolean = false

    override fun applySemantics(scope: SemanticsConfig) {
        val selected = this.selected
        SemanticsKeys.selected.setValue(scope, SemanticsDelegates.properties[4], selected)
        val action = NodeActionLambda(3, this)
        scope.set(ActionKeys.primaryAction, ActionHandler(null, action))
    }
}
