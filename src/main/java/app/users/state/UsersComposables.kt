/*
 * Chooses one of three fixed composable bodies by an integer variant. The companion holds one
 * shared instance for each variant, and render draws the body that belongs to it.
 */
package app.users.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import ru.velrovia.app.R

// One composable body per variant: search label, vector icon, message image.
internal class UsersComposables(private val variant: Int) {
    /**
     * Variants 0 and 1 are matched exactly. Any other value, such as 2 or 7, draws the message
     * image.
     */
    @Composable
    fun render() = when (variant) {
        0 -> Text("Поиск")
        // A null content description leaves the icon without a spoken label for accessibility
        // services.
        1 -> Icon(AppIcons.vector(), contentDescription = null)
        else -> Image(
            painterResource(R.drawable.ic_message),
            "Написать сообщение",
            modifier = Modifier.size(24.dp),
        )
    }

    companion object {
        val SEARCH_TEXT = UsersComposables(0)
        /**
         * Despite its name, this instance uses variant 1 and so draws the vector icon.
         */
        val EMPTY_STATE = UsersComposables(1)
        val MESSAGE_ICON = UsersComposables(2)
    }
}
