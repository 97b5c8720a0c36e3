package app.ui.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.util.Locale
import ru.velrovia.app.data.api.AppConfig
import ru.velrovia.app.data.model.Notification

/**
 * One notification (ListItemRenderer variant 1), in source form of the compiled card in
 * app/ui/compose/ScreenLambda.kt kind 7: the actor's avatar, or a circle with the initial, then the
 * actor's name and the message.
 */
@Composable
fun NotificationItem(notification: Notification) {
    // The row pads 16dp on every side and centres the avatar against the two text lines.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Avatar, initial and name all come from the notification's actor.
        val avatar = notification.actor.avatar
        if (avatar != null) {
            // Relative avatar paths get the base URL prefixed. trimEnd drops the base's trailing
            // slashes, so a base ending in "/" plus "/media/a.png" yields a single slash.
            val url = if (avatar.startsWith("http")) avatar else AppConfig.BASE_URL.trimEnd('/') + avatar
            // The image is clipped to the same 48dp circle as the placeholder.
            AsyncImage(url, null, Modifier.size(48.dp).clip(CircleShape))
        } else {
            Box(Modifier.size(48.dp).background(Color.LightGray, CircleShape), contentAlignment = Alignment.Center) {
                // The initial comes from the name or, failing that, the username; firstOrNull
                // gives null for an empty string.
                val initial = (notification.actor.name ?: notification.actor.username).firstOrNull()
                // Locale.ROOT keeps uppercasing independent of the device locale. A missing
                // initial shows "?".
                Text(initial?.toString()?.uppercase(Locale.ROOT) ?: "?", color = Color.White)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column {
            // The first line shows the name, falling back to the username like the initial.
            Text(notification.actor.name ?: notification.actor.username, style = MaterialTheme.typography.titleMedium)
            // A null message is replaced by a fixed fallback text, so the second line never
            // disappears.
            Text(notification.message ?: "Новое уведомление", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
