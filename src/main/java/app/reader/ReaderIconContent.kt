/*
 * Icon content chosen by variant: 0 draws the auto-mirrored back arrow, 1 the auto-mirrored list
 * icon, and any other value a three-bar menu icon built from path commands. The menu vector is
 * built on first use and kept in IconCache.menu, so later compositions reuse it. The companion
 * holds one shared instance for each variant.
 */
package app.reader

import androidx.compose.material3.Icon
import graphics.Colors
import graphics.SolidColor
import androidx.compose.material.icons.Icons
import icons.IconCache
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import vector.ImageVectorBuilder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List

class ReaderIconContent(
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) { renderIcon(composer, changed) }

    fun renderIcon(composer: Composer, changed: Int) {

        when (variant) {
            0 -> {
                // When the masked change flags equal 2 and the composer is skipping, the call ends
                // its group early and leaves the icon it drew before.
                if (changed and 0xb == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The null content description means the icon carries no text description.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, null, 0L, composer, 48, 12)
            }

            1 -> {
                if (changed and 0xb == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Icon(Icons.AutoMirrored.Filled.List, null, null, 0L, composer, 48, 12)
            }

            else -> {
                if (changed and 0xb == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Built once and cached for later calls
                val icon = IconCache.menu ?: run {
                    val icon = ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f)
                        .apply {
                            // All three bars share this solid black fill.
                            val solidColor = SolidColor(Colors.black)
                            val pathBuilder = PathBuilder()
                            // Three closed rectangles, each 18 wide and 2 tall, running from x 3
                            // to x 21: the bottom bar covers y 16 to 18, the middle y 11 to 13 and
                            // the top y 6 to 8.
                            pathBuilder.moveTo(3.0f, 18.0f)
                            pathBuilder.horizontalLineToRelative(18.0f)
                            pathBuilder.verticalLineToRelative(-2.0f)
                            pathBuilder.lineTo(3.0f, 16.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(3.0f, 13.0f)
                            pathBuilder.horizontalLineToRelative(18.0f)
                            pathBuilder.verticalLineToRelative(-2.0f)
                            pathBuilder.lineTo(3.0f, 11.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(3.0f, 6.0f)
                            pathBuilder.verticalLineToRelative(2.0f)
                            pathBuilder.horizontalLineToRelative(18.0f)
                            pathBuilder.lineTo(21.0f, 6.0f)
                            pathBuilder.lineTo(3.0f, 6.0f)
                            pathBuilder.close()
                            // All three subpaths go into one path, so they are filled together.
                            addPath(pathBuilder.nodes, solidColor)
                        }
                        .build()
                    // Storing it here means the builder above runs only while IconCache.menu is null.
                    IconCache.menu = icon
                    icon
                }
                Icon(icon, null, null, 0L, composer, 48, 12)
            }
        }
    }

    /**
     * ThirdVariant passes 2, so it takes the menu branch.
     */
    companion object {
        @JvmField
        val FirstVariant = ReaderIconContent(0)

        @JvmField
        val SecondVariant = ReaderIconContent(1)

        @JvmField
        val ThirdVariant = ReaderIconContent(2)
    }
}
