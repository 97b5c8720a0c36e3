/*
 * Supplies the contents of dialog and action buttons as composable row lambdas, with one shared
 * instance per index held in the companion. invoke picks its branch from index. Each branch either
 * emits its s6_2.b, r1_2.b and spacer calls, or calls skipToGroupEnd to keep the previous output
 * when the change mask shows nothing new and the composer is skipping. The RowScope argument is
 * never read, and an instance holds no state besides index, so one object serves every caller.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.book.detail

import androidx.compose.material3.r1_2
import androidx.compose.material3.s6_2
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.runtime.Composer
import graphics.Colors
import helpers.ComposeHelpers
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * Arity 3 passed to Lambda matches the three parameters of Function3. index is fixed at
 * construction: values 0 to 4 have their own branches, and every other value, including the 5 used
 * by RETRY_SECONDARY, runs the else branch.
 */
class DialogButtonContent(@JvmField val index: Int) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // The body runs unless the masked bits equal exactly 16 and the composer is
                // skipping. For example, changed = 16 gives 16 and 0x51 = 16, so a skipping
                // composer jumps to the group end. changed = 17 gives 17, which is not 16, so the
                // text call runs again.
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    s6_2.b(
                        "Повторить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            1 -> {
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    // The icon and the label receive the same Color, converted from its ULong bits
                    // with toLong, so the two stay matched only if both arguments are changed
                    // together.
                    r1_2.b(
                        Icons.Filled.Add, null, null, Color(4287323382L).value.toLong(),
                        composer, 3120, 4
                    )
                    // The call with an 8 dp wide modifier sits between the icon call and the label
                    // call, so the order of these three calls decides where the gap falls in the
                    // row.
                    androidx.compose.foundation.layout.a_2.c(Modifier.width(8.dp), composer, 6)
                    s6_2.b(
                        "Добавить главу", null, Color(4287323382L).value.toLong(), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 390, 0, 131066
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            2 -> {
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    // The ColorScheme is read from the composition through consume, so this
                    // label's color follows whatever theme is provided above the call instead of a
                    // fixed value.
                    val colorSchemeLocal = androidx.compose.material3.s0_2.a
                    s6_2.b(
                        "Отмена", null,
                        (composer.consume(colorSchemeLocal) as androidx.compose.material3.ColorScheme).onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131066
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            3 -> {
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    s6_2.b(
                        "Создать", null, Colors.createText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null,
                        composer, 390, 0, 131066
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            4 -> {
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    r1_2.b(Icons.AutoMirrored.Filled.MenuBook, null, null, 0L, composer, 48, 12)
                    androidx.compose.foundation.layout.a_2.c(Modifier.width(8.dp), composer, 6)
                    s6_2.b(
                        "Читать", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            else -> {
                // Reached for index 5 and any value outside 0 to 4, and emits the same Повторить
                // label as index 0.
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    s6_2.b(
                        "Повторить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
        }
    }

    companion object {
        @JvmField
        val RETRY = DialogButtonContent(0)

        @JvmField
        val ADD_CHAPTER = DialogButtonContent(1)

        @JvmField
        val CANCEL = DialogButtonContent(2)

        @JvmField
        val CREATE = DialogButtonContent(3)

        @JvmField
        val READ = DialogButtonContent(4)

        @JvmField
        val RETRY_SECONDARY = DialogButtonContent(5)

        // The names the screen's lambda tables (BookDetailSingletons, BooksSingletons) read these by.
        @JvmField val Retry = RETRY
        @JvmField val AddChapter = ADD_CHAPTER
        @JvmField val Cancel = CANCEL
        @JvmField val Create = CREATE
        @JvmField val Read = READ
        @JvmField val RetryAgain = RETRY_SECONDARY
    }
}
