package app.chat

import androidx.compose.foundation.layout.c_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import g6.h0_2
import o6.f_2
import w2.h1_2
import z0.r_2
import app.worker.notify.a_2

/**
 * Slot content composables for the chat screen; [variant] selects which one is drawn.
 */
class ChatBarSlots(val variant: Int) : @Composable () -> Unit {

    /**
     * Each instance draws one fixed element chosen by variant, and every value outside 0 to 15
     * falls to the else icon.
     */
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> Icon(f_2.i0(), "Back")
            1 -> Text("Видео")
            2 -> Icon(f_2.u0(), null)
            3 -> Text("Аудио")
            4 -> Icon(a_2.n(), null)
            5 -> Text("Ответить")
            6 -> Icon(h1_2.K(), null)
            // This label and variant 8's icon share one color literal, so a change to one should
            // be made to both.
            7 -> Text("Удалить", color = Color(4293870660L))
            8 -> Icon(h0_2.J(), null, tint = Color(4293870660L))
            9 -> {
                val cs = MaterialTheme.colorScheme
                Icon(h0_2.J(), "Cancel reply", modifier = c_2.j(Modifier, 16f),
                    tint = r_2.b(cs.d(), 0.5f))
            }
            // Variants 10, 11 and 12 draw the same icon with the same size and tint.
            10 -> Icon(h0_2.J(), null, modifier = c_2.j(Modifier, 14f), tint = r_2.e)
            11 -> Icon(h0_2.J(), null, modifier = c_2.j(Modifier, 14f), tint = r_2.e)
            12 -> Icon(h0_2.J(), null, modifier = c_2.j(Modifier, 14f), tint = r_2.e)
            13 -> {
                val cs = MaterialTheme.colorScheme
                Icon(Icons.Filled.AttachFile, "Attach media", modifier = c_2.j(Modifier, 20f),
                    tint = r_2.b(cs.d(), 0.6f))
            }
            14 -> Text("Сообщение...")
            15 -> Text("Фото")
            else -> Icon(f_2.m0(), null)
        }
    }

    /**
     * These are shared instances, one per variant. The property name is the only link to what each
     * draws, so keep these numbers in step with the when branches.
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
        /**
         * 16 has no branch of its own and is drawn by else.
         */
        val photoIconContent = ChatBarSlots(16)
    }
}
