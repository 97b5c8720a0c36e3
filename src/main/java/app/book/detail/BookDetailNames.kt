package app.book.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.s6_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import graphics.Colors
import runtime.emit

/** Names the compiled code of the books screens reads, joined to what they stand for. */

/** The colour of "Создать". */
val Colors.createText: Long get() = Color(0xFF8B5CF6).value.toLong()

/** `Text(text, …)` where the colour comes as a Color. */
fun s6_2.b(
    text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
) = b(
    text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default
)

object BooksEmptyState {
    /** The icon of the books list's empty state. */
    @JvmField val emptyStateIcon: ImageVector = Icons.AutoMirrored.Filled.MenuBook
}

/** [RecommendButtonContent] as the content of AnimatedContent (the screen's lambda table holds it). */
object RecommendButtonContent : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, isRecommended: Boolean, composer: Composer, changed: Int) {
        composer.emit { scope.RecommendButtonContent(isRecommended) }
    }
}
