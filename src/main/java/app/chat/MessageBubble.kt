/*
 * Renders one chat message as a vertical stack: an optional reply preview, the sender's name for
 * others' messages, the text, then image, video and music attachments, and finally the send time.
 * Only the timestamp uses the own/other alignment; the other rows keep the column's default start
 * placement. Each part appears only when its field is non-null, so one message can show several
 * attachments at once.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.velrovia.app.data.model.Message

@Composable
internal fun MessageBubble(message: Message, isOwn: Boolean) {
    // Определяем выравнивание слева или справа в зависимости от того, является ли сообщение моим
    val alignment = if (isOwn) Alignment.End else Alignment.Start
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Проверяем, есть ли ответ на сообщение
        val replyTo = message.replyTo

        if (replyTo != null) {
            // A reply whose sender is null renders nothing, not even the divider, even if it has
            // content.
            if (replyTo.sender != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Default.Reply,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF8B5CF6),
                    )

                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Falls back from name to username to a fixed placeholder, so the label is
                        // never null.
                        val senderName = replyTo.sender.name ?: replyTo.sender.username ?: "Пользователь"
                        Text(
                            senderName,
                            color = Color(0xFF8B5CF6),
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        )

                        // Длинный текст ответа обрезается до 20 символов
                        val content = replyTo.content?.let { if (it.length > 20) it.take(20) + "..." else it } ?: "Медиа"
                        // Content is already cut to at most 23 characters: a 25-character reply
                        // becomes its first 20 plus "...". A null content shows the placeholder
                        // instead. Ellipsis and maxLines only act when the weighted column is too
                        // narrow even for that.
                        Text(
                            content,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                )
            }
        }


        // Own messages skip the name row; for others, a sender with no name and no username gives
        // an empty label.
        if (!isOwn) {
            Text(
                message.sender?.name ?: message.sender?.username ?: "",
                color = Color(0xFF8B5CF6),
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
            )
        }

        if (message.content != null) {
            Text(
                message.content,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        if (message.mediaUrl != null) {
            // Any URL starting with "http", including https, is used as is; anything else is
            // treated as a server-relative path.
            val mediaUrl = if (message.mediaUrl.startsWith("http")) {
                message.mediaUrl
            } else {
                // trimEnd drops trailing slashes from the base, so a path like "/uploads/a.jpg"
                // joins with exactly one slash; the path is expected to begin with "/".
                ru.velrovia.app.data.api.AppConfig.BASE_URL.trimEnd('/') + message.mediaUrl
            }

            // wrapContentHeight lets the image take its own height at full width, and Crop fills
            // that area, with corners clipped to 8dp.
            AsyncImage(
                model = mediaUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        }

        if (message.videoUrl != null) {
            VideoPlayer(message.videoUrl)
        }

        if (message.musicUrl != null) {
            MusicPlayer(message.musicUrl)
        }

        // Takes characters 11 to 15 of createdAt, the HH:mm part of an ISO-style timestamp, so
        // createdAt must be at least 16 characters long.
        Text(
            message.createdAt.substring(11, 16),
            modifier = Modifier.align(alignment),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 10.sp,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
