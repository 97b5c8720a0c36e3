/*
 * A no-argument click action whose variant picks the effect: 0 toggles the settings panel in the
 * reader state, 1 and 3 go to the previous page, and 2 or any other value go to the next page.
 */
package app.reader

import ru.velrovia.app.ui.screen.reader.ReaderViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ReaderClickHandler(
    val viewModel: ReaderViewModel,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { dispatch() }

    fun dispatch() {

        when (variant) {
            0 -> {
                val stateHolder = viewModel.readerState
                stateHolder.value =
                    (stateHolder.value as ReaderState).copy(
                        showSettings = !(stateHolder.value as ReaderState).showSettings
                    )
            }

            1 -> viewModel.previousPage()

            2 -> viewModel.nextPage()

            3 -> viewModel.previousPage()

            else -> viewModel.nextPage()
        }
    }
}
