/*
 * Plain functions that let the reader's code call Material 3 Text, Icon and Badge, plus an
 * ImageVector path builder, with the composer and change flags passed as ordinary arguments. Text
 * and Icon forward every argument unchanged to s6_2.b and r1_2.b. Colours, sizes and spacings
 * travel as packed Long values. Badge instead emits the Material Badge itself, so its own defaults
 * apply.
 */
package app.reader

import androidx.compose.material3.r1_2
import androidx.compose.material3.s6_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import runtime.emit

/** Compiled-form calls of the reader's lambdas (composer and change bits passed by hand). */

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
) = s6_2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default
)

/**
 * The tint is already packed into a Long and is passed through as it is.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
    r1_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)

/**
 * Color.value is an unsigned Long, and toLong keeps the same bits, so this overload reaches the
 * same call as the Long one.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
    r1_2.b(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)

/** `Badge(modifier, containerColor, contentColor, content)`; [default] 7 leaves the first three to their defaults. */
@Suppress("UNUSED_PARAMETER")
fun Badge(modifier: Modifier?, containerColor: Long, contentColor: Long, content: (androidx.compose.foundation.layout.RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int) {
    // The modifier, colours, changed and default arguments are not used; the Material Badge is
    // emitted through the given composer with its own defaults.
    composer.emit {
        // The content lambda receives the badge's RowScope, the current composer and change bits
        // 0.
        androidx.compose.material3.Badge { content(this, androidx.compose.runtime.currentComposer, 0) }
    }
}

/** `addPath(nodes, fill = brush)` */
fun ImageVector.Builder.addPath(nodes: List<PathNode>, fill: Brush): ImageVector.Builder = addPath(nodes, fill = fill)
