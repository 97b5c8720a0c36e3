package app.border

import gestures.awaitFirstDown
import app.pointer.PointerEventPass
import app.pointer.PointerInputScope

/**
 * Mirrors the pressed pointer's id and position into owner; owner.readerPosition is non-null only
 * while some pointer is down.
 */
public class SelectionCollectLambda(
    @JvmField public val owner: MagnifierState,
) {

    // Follows the pressed pointer until every pointer is released.
    public suspend fun PointerInputScope.trackPointer() {
        val first = awaitFirstDown()
        owner.readerPosition = first.id
        owner.pointerPosition = first.position
        // The loop ends on the first event with no pressed pointers. pointerPosition keeps the
        // last pressed position after release.
        do {
            val next = awaitPointerEvent(PointerEventPass.Main)
            val pressed = next.changes.filter { it.pressed }
            // Prefer the pointer already tracked, else take the first pressed one.
            val change = pressed.firstOrNull { it.id == owner.readerPosition } ?: pressed.firstOrNull()
            if (change != null) {
                owner.readerPosition = change.id
                owner.pointerPosition = change.position
            }
        } while (pressed.isNotEmpty())
        owner.readerPosition = null
    }
}
