/*
 * Turns a flat Text call into the composable Text call. The flat call packs colours and text units
 * into Longs and carries a default bitmask. Inside b, given(n) is true when bit n of default is
 * clear, meaning the caller supplied argument n; a set bit selects the value in the else branch.
 * Colours are unpacked with Color(ULong), text units with TextUnit(Long) and overflow with
 * TextOverflow(Int).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import runtime.emit

/** Compiled-form calls of Text. */
object s6_2 {
    /**
     * `Text(text, …)` with colours and text units packed in Longs. Bit n of [default] leaves the
     * n-th argument (text is 0) to its default; 131070 gives the text alone.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // Bit 0 is never tested, so text is always used. Default 131070 sets bits 1 to 16, which
        // makes every given(n) false and passes the text alone. Default 0 needs a non-null
        // modifier and style, since both are unwrapped with !!.
        fun given(n: Int) = default and (1 shl n) == 0
        composer.emit {
            // The else branches repeat Text's own defaults. LocalTextStyle.current is read inside
            // emit, so it resolves in the emitting composition.
            Text(
                text = text,
                modifier = if (given(1)) modifier!! else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign else null,
                lineHeight = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11)) TextOverflow(overflow) else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout else null,
                style = if (given(16)) style!! else LocalTextStyle.current
            )
        }
    }
}
