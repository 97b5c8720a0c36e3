/*
 * Abstract base that joins the core context element class with the marker interface and adds no
 * members.
 */
package app.coroutine;

import coroutinecore.AbstractContextElement;
import coroutinecore.ContextMarker;

public abstract class CoroutineContextBase
        extends AbstractContextElement
        implements ContextMarker
{
}
