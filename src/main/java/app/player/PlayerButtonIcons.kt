/*
 * Draws one of three player buttons as a Material Icon tinted with the theme's onSurface colour at
 * 60% opacity: kind 0 is a collapse arrow, kind 1 a skip-back glyph, and anything else a
 * skip-forward glyph. The two skip glyphs are vector paths built lazily and held at file level, so
 * recompositions reuse them.
 */
package app.player

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown

@Composable
fun PlayerButtonIcons(kind: Int) {
    // Any kind other than 0 or 1, including negatives, falls through to the next icon.
    if (kind == 0) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "Свернуть",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    } else if (kind == 1) {
        Icon(
            imageVector = previousIcon(),
            contentDescription = "Предыдущий",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    } else {
        Icon(
            imageVector = nextIcon(),
            contentDescription = "Следующий",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}

/**
 * File-level holder shared by every PlayerButtonIcons call, null until previousIcon first runs.
 */
private var skipPreviousIcon: ImageVector? = null

private var skipNextIcon: ImageVector? = null

/**
 * Built on the first call and kept in skipPreviousIcon, so later calls return the same vector.
 */
private fun previousIcon(): ImageVector {
    skipPreviousIcon?.let { return it }
    val built = ImageVector.Builder(
        name = "Filled.SkipPrevious",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(
        pathData = PathBuilder().run {
            // Left bar: a rectangle 2 units wide, from x 6 to 8 and y 6 to 18, in the 24-unit
            // viewport.
            moveTo(6f, 6f); horizontalLineToRelative(2f); verticalLineToRelative(12f); lineTo(6f, 18f); close()
            // Triangle pointing left, with its tip at (9.5, 12), then to (18, 18) and up to (18,
            // 6); close joins it back to the tip.
            moveTo(9.5f, 12f); lineToRelative(8.5f, 6f); lineTo(18f, 6f); close()
        }.nodes,
        fill = SolidColor(Color.Black)
    ).build()
    skipPreviousIcon = built
    return built
}

/**
 * Cached in skipNextIcon, a different holder from the previous icon, so the two never replace each other.
 */
private fun nextIcon(): ImageVector {
    skipNextIcon?.let { return it }
    val built = ImageVector.Builder(
        name = "Filled.SkipNext",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(
        pathData = PathBuilder().run {
            // Triangle pointing right, from (6, 18) to its tip at (14.5, 12), then to (6, 6) and
            // down 12 back to (6, 18).
            moveTo(6f, 18f); lineToRelative(8.5f, -6f); lineTo(6f, 6f); verticalLineToRelative(12f); close()
            // Right bar from x 16 to 18 and y 6 to 18.
            moveTo(16f, 6f); verticalLineToRelative(12f); horizontalLineToRelative(2f); verticalLineTo(6f); horizontalLineToRelative(-2f); close()
        }.nodes,
        fill = SolidColor(Color.Black)
    ).build()
    skipNextIcon = built
    return built
}
