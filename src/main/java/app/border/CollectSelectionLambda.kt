/*
 * Suspending pointer handler that, for each ZoomEvent, runs a new SelectionCollectLambda's
 * trackPointer for owner inside the event's pointer-event scope.
 */
package app.border

import input.awaitPointerEventScope
import app.pointer.ZoomEvent

public class CollectSelectionLambda(
    @JvmField public val owner: MagnifierState,
) : suspend (ZoomEvent) -> Unit {

    override suspend fun invoke(event: ZoomEvent) {
        val collector = SelectionCollectLambda(owner)
        event.awaitPointerEventScope { with(collector) { trackPointer() } }
    }
}
