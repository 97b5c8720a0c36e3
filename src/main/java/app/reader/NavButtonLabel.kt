/*
 * Row content that draws one fixed text label chosen by variant: 0 for the previous chapter, 1 for
 * the next chapter, 2 for back, and any other value for next. The companion holds one shared
 * instance for each variant.
 */
package app.reader

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class NavButtonLabel(
    val variant: Int,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) { renderLabel(scope, composer, changed) }

    fun renderLabel(scope: RowScope, composer: Composer, changed: Int) {

        when (variant) {
            0 -> {
                // When the masked change flags equal 16 and the composer is skipping, the call
                // ends its group early and keeps the label it drew before.
                if (changed and 0x51 == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Only the text is given; the null and zero arguments leave colour, size, style
                // and layout options at their defaults.
                Text(
                    "Предыдущая глава",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }

            1 -> {
                if (changed and 0x51 == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Text(
                    "Следующая глава",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }

            2 -> {
                if (changed and 0x51 == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Text(
                    "Назад",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }

            else -> {
                // Any variant other than 0, 1 or 2 lands here, including the value 3 used by
                // FourthVariant.
                if (changed and 0x51 == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Text(
                    "Далее",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }
        }
    }

    /**
     * Callers can reuse these instances instead of creating a new lambda for each label.
     */
    companion object {
        @JvmField
        val FirstVariant = NavButtonLabel(0)

        @JvmField
        val SecondVariant = NavButtonLabel(1)

        @JvmField
        val ThirdVariant = NavButtonLabel(2)

        @JvmField
        val FourthVariant = NavButtonLabel(3)
    }
}
