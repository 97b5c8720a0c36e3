/*
 * Exposes the ComposeUiNode companion's node factory and setters as plain fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package node

import androidx.compose.ui.node.ComposeUiNode

/** The `ComposeUiNode.Companion` members an inlined layout node sets itself up with. */
object NodeCallbacks {
    /**
     * Constructor creates each new layout node before the setters below are applied to it.
     */
    @JvmField val nodeFactory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    /**
     * This setter gives the node its composite key hash.
     */
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
}
