/*
 * Runs pointer gesture detection in the given zoom event scope, passing PointerGestures a
 * UiCallback built from the three state holders and a fixed argument.
 */
package app.reader

import app.lambdas.UiCallback
import app.pointer.ZoomEvent
import gestures.PointerGestures
import runtime.BooleanStateHolder

class CollectStateAction(
    val bookState: BooleanStateHolder,
    val chapterIndexState: BooleanStateHolder,
    val settingsState: BooleanStateHolder,
) {

    suspend operator fun invoke(pointerScope: ZoomEvent) {
        PointerGestures.detect(
            pointerScope,
            UiCallback(bookState, chapterIndexState, settingsState, 21),
        )
    }
}
