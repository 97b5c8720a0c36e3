/*
 * Draws one of several small chat-bar pieces, either an icon or a text label, chosen by an integer
 * variant. ChatBarSlots implements the composable function type itself, so an instance can be
 * passed wherever a `@Composable () -> Unit` slot is expected. invoke switches on variant each
 * time it is composed. The companion object holds one preallocated instance for each variant from
 * 0 to 16, so callers use named slots instead of raw numbers.
 */
package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/**
 * Slot content composables for the chat screen; [variant] selects which one is drawn.
 */
class ChatBarSlots(val variant: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Variants 0 through 15 are matched explicitly. Any other value, including 16
        // (photoIconContent) and negative numbers, falls through to the else branch and draws the
        // image icon.
        when (variant) {
            0 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            1 -> Text("Видео")
            2 -> Icon(Icons.Filled.Videocam, null)
            3 -> Text("Аудио")
            4 -> Icon(Icons.Filled.Audiotrack, null)
            5 -> Text("Ответить")
            6 -> Icon(Icons.AutoMirrored.Filled.Reply, null)
            // The Color is built from a packed ARGB Long. Variant 8 uses the same literal, so the
            // delete label and the delete icon share one tint.
            7 -> Text("Удалить", color = Color(4293870660L))
            8 -> Icon(Icons.Filled.Close, null, tint = Color(4293870660L))
            9 -> {
                // Variants 9 and 13 take onSurface from the current theme and lower its alpha (0.5
                // here, 0.6 for attach). Their tint therefore follows the active color scheme,
                // unlike the fixed-color variants.
                val cs = MaterialTheme.colorScheme
                Icon(Icons.Filled.Close, "Cancel reply", modifier = Modifier.size(16.dp),
                    tint = cs.onSurface.copy(alpha = 0.5f))
            }
            // Variants 10 through 12 render identically: a 14dp close icon tinted white.
            10 -> Icon(Icons.Filled.Close, null, modifier = Modifier.size(14.dp), tint = Color.White)
            11 -> Icon(Icons.Filled.Close, null, modifier = Modifier.size(14.dp), tint = Color.White)
            12 -> Icon(Icons.Filled.Close, null, modifier = Modifier.size(14.dp), tint = Color.White)
            13 -> {
                val cs = MaterialTheme.colorScheme
                Icon(Icons.Filled.AttachFile, "Attach media", modifier = Modifier.size(20.dp),
                    tint = cs.onSurface.copy(alpha = 0.6f))
            }
            14 -> Text("Сообщение...")
            15 -> Text("Фото")
            else -> Icon(Icons.Filled.Image, null)
        }
    }

    /**
     * Each instance is created once and reused, so every caller that references a named slot gets
     * the same object.
     */
    companion object {
        val backButtonContent = ChatBarSlots(0)
        val videoLabelContent = ChatBarSlots(1)
        val videoIconContent = ChatBarSlots(2)
        val audioLabelContent = ChatBarSlots(3)
        val audioIconContent = ChatBarSlots(4)
        val replyLabelContent = ChatBarSlots(5)
        val replyIconContent = ChatBarSlots(6)
        val deleteLabelContent = ChatBarSlots(7)
        val deleteIconContent = ChatBarSlots(8)
        val cancelReplyIconContent = ChatBarSlots(9)
        val removeImageIconContent = ChatBarSlots(10)
        val micIconContent = ChatBarSlots(11)
        val cameraIconContent = ChatBarSlots(12)
        val attachIconContent = ChatBarSlots(13)
        val messagePlaceholderContent = ChatBarSlots(14)
        val photoLabelContent = ChatBarSlots(15)
        val photoIconContent = ChatBarSlots(16)
    }
}
