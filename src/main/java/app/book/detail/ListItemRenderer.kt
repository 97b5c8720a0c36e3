/*
 * Each call receives a LazyItemScope and an index, reads items[index] and casts it to the type the
 * variant expects, so every element of items must match that type. The scope argument is not used
 * by any branch.
 */
package app.book.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.friends.FriendItem
import app.ui.notifications.NotificationItem
import app.ui.profile.FriendCallbackLambda
import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.data.model.Notification

// Renders one lazy list item by variant: a text chip, a notification or a friend.
class ListItemRenderer(
    val items: List<Any?>,
    val variant: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (variant) {
            0 -> {
                val text = items[index] as String
                Box(
                    modifier = Modifier
                        .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = text,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            1 -> NotificationItem(items[index] as Notification)
            else -> FriendItem(items[index] as Friend, FriendCallbackLambda.INSTANCE_0)
        }
    }
}
