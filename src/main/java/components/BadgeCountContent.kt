/*
 * A function object that a Row-scoped badge slot calls to show a state's current value as text.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import runtime.emit

/** A badge's content: the count the state holds. */
class BadgeCountContent(private val state: State<*>, private val variant: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // toString accepts any value type, and a null value shows as "null".
        composer.emit { Text(state.value.toString()) }
    }
}
