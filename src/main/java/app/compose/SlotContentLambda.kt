/*
 * Renders one of several row slots picked by variant, reading a shared State whose value is an Int
 * index for variant 0 and a Boolean flag for every other variant. invoke hands control to content,
 * which first tests the change bits and may skip the whole group. It then wraps each conditional
 * or remembered part in a replaceable group. Variant 0 emits six items; each is selected when the
 * state value equals its position, and each keeps its own cached click handler. The other variants
 * show either the d4_2.a call or a label, and variant 1 builds an arrow vector once and keeps it
 * in IconCache.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose

import androidx.compose.material3.d3_2
import androidx.compose.material3.d4_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.s0_2
import androidx.compose.material3.s6_2
import graphics.Colors
import graphics.SolidColor
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import runtime.ComposeOutlines
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.State
import support.IconCache
import vector.ImageVectorBuilder
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/**
 * Shared body of several composable slot lambdas; [variant] selects which one runs:
 * 0 = bottom navigation items, 1 = publish button, 2 = save button, other = write-message button.
 */
class SlotContentLambda(
    @JvmField val state: State<*>,
    @JvmField val variant: Int
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * state.value must be a Number for variant 0 and a Boolean for any other variant, or the cast
     * throws ClassCastException. Every branch returns, so one call emits the groups of only one
     * variant.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    fun content(scope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        val modifier = Modifier
        when (variant) {
            0 -> {
                // If the caller left the scope bits (mask 0xe) at zero, they are set here: 4 if
                // the composer reports that the RowScope changed, 2 if it did not. Example:
                // changed = 16 with an unchanged scope gives dirty = 18.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                // Skipping needs the masked bits to equal exactly 18. With dirty = 18, 18 and 0x5b
                // = 18, so a composer that is already skipping jumps to the group end and no items
                // are emitted. With dirty = 19, bit 1 breaks the match and the body runs.
                if ((dirty and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // A state value outside 0 through 5 leaves all six items unselected.
                val selected0 = (state.value as Number).toInt() == 0
                // Each handler gets its own group with a distinct key, so the six remembered
                // values keep separate slots; each start is closed before its item is emitted.
                composer.startReplaceableGroup(-273811785)
                val changed0 = composer.changed(state)
                val remembered0 = composer.rememberedValue()
                // Composer.Empty is the sentinel that rememberedValue returns while nothing is
                // stored in this slot, as on first composition.
                val empty = Composer.Empty
                // the click handler is remembered until the state object changes
                val onClick0 = (if (changed0 || remembered0 === empty) ComposeOutlines.o(state, 0, composer) else remembered0) as Function0<Unit>
                composer.endReplaceableGroup()
                val icon0 = BottomBarSingletons.tab0Icon
                val label0 = BottomBarSingletons.tab0Label
                // Only the scope bits of dirty are passed on, combined with the fixed bits
                // 0x180c00; for example, dirty = 18 gives 0x180c02 for all six items.
                val itemChanged = (dirty and 0xe) or 0x180c00
                d3_2.b(scope, selected0, onClick0, icon0, null, false, label0, false, null, null, composer, itemChanged, 472)
                val selected1 = (state.value as Number).toInt() == 1
                composer.startReplaceableGroup(-273811218)
                val changed1 = composer.changed(state)
                val remembered1 = composer.rememberedValue()
                val onClick1 = (if (changed1 || remembered1 === empty) ComposeOutlines.o(state, 1, composer) else remembered1) as Function0<Unit>
                composer.endReplaceableGroup()
                val icon1 = BottomBarSingletons.tab1Icon
                val label1 = BottomBarSingletons.tab1Label
                d3_2.b(scope, selected1, onClick1, icon1, null, false, label1, false, null, null, composer, itemChanged, 472)
                val selected2 = (state.value as Number).toInt() == 2
                composer.startReplaceableGroup(-273810652)
                val changed2 = composer.changed(state)
                val remembered2 = composer.rememberedValue()
                val onClick2 = (if (changed2 || remembered2 === empty) ComposeOutlines.o(state, 2, composer) else remembered2) as Function0<Unit>
                composer.endReplaceableGroup()
                d3_2.b(scope, selected2, onClick2, BottomBarSingletons.tab2Icon, null, false, BottomBarSingletons.tab2Label, false, null, null, composer, itemChanged, 472)
                val selected3 = (state.value as Number).toInt() == 3
                composer.startReplaceableGroup(-273810081)
                val changed3 = composer.changed(state)
                val remembered3 = composer.rememberedValue()
                val onClick3 = (if (changed3 || remembered3 === empty) ComposeOutlines.o(state, 3, composer) else remembered3) as Function0<Unit>
                composer.endReplaceableGroup()
                d3_2.b(scope, selected3, onClick3, BottomBarSingletons.tab3Icon, null, false, BottomBarSingletons.tab3Label, false, null, null, composer, itemChanged, 472)
                val selected4 = (state.value as Number).toInt() == 4
                composer.startReplaceableGroup(-273809513)
                val changed4 = composer.changed(state)
                val remembered4 = composer.rememberedValue()
                val onClick4 = (if (changed4 || remembered4 === empty) ComposeOutlines.o(state, 4, composer) else remembered4) as Function0<Unit>
                composer.endReplaceableGroup()
                d3_2.b(scope, selected4, onClick4, BottomBarSingletons.tab4Icon, null, false, BottomBarSingletons.tab4Label, false, null, null, composer, itemChanged, 472)
                val selected5 = (state.value as Number).toInt() == 5
                composer.startReplaceableGroup(-273808945)
                val changed5 = composer.changed(state)
                val remembered5 = composer.rememberedValue()
                val onClick5 = (if (changed5 || remembered5 === empty) ComposeOutlines.o(state, 5, composer) else remembered5) as Function0<Unit>
                composer.endReplaceableGroup()
                d3_2.b(scope, selected5, onClick5, BottomBarSingletons.tab5Icon, null, false, BottomBarSingletons.tab5Label, false, null, null, composer, itemChanged, 472)
                return
            }
            1 -> {
                // Variants 1, 2 and the default skip when the bits under 0x51 equal 16. Example:
                // changed = 16 gives 16, so a skipping composer skips; changed = 17 gives 17, and
                // the content recomposes.
                if ((dirty and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // True shows only the 18 dp d4_2.a call in white; false shows the arrow, the 8 dp
                // width call and the label. Each branch opens its own key, and the single
                // endReplaceableGroup after the if closes whichever one was opened, so that call
                // must stay outside both branches.
                if (state.value as Boolean) {
                    composer.startReplaceableGroup(826899273)
                    d4_2.a(modifier.size(18.dp), Colors.white, 0.0f, 0L, 0, composer, 54, 28)
                } else {
                    composer.startReplaceableGroup(826899528)
                    // the arrow icon is built once and cached
                    var arrow = IconCache.arrowForward
                    // The vector is built only while the cache is empty and is then stored there,
                    // so later compositions reuse one instance.
                    if (arrow == null) {
                        val builder = ImageVectorBuilder("Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder()
                        // The outline is a right-pointing arrow in the 24 by 24 viewport: (12, 4),
                        // (10.59, 5.41), (16.17, 11), left to x = 4, down to y = 13, right to x =
                        // 16.17, then (10.59, 18.59), (12, 20), the tip at (20, 12), and it closes
                        // back at (12, 4).
                        path.moveTo(12.0f, 4.0f)
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineTo(16.17f, 11.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(12.17f)
                        path.lineToRelative(-5.58f, 5.59f)
                        path.lineTo(12.0f, 20.0f)
                        path.lineToRelative(8.0f, -8.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        arrow = builder.build()
                        IconCache.arrowForward = arrow
                    }
                    androidx.compose.material3.r1_2.b(arrow, null, modifier.size(18.dp), 0L,
                        composer, 432, 8)
                    androidx.compose.foundation.layout.a_2.c(Modifier.width(8.dp), composer, 6)
                    s6_2.b("\u041e\u043f\u0443\u0431\u043b\u0438\u043a\u043e\u0432\u0430\u0442\u044c", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                composer.endReplaceableGroup()
                return
            }
            2 -> {
                if ((dirty and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Here each branch closes its own group, and the size is 16 dp instead of 18.
                if (state.value as Boolean) {
                    composer.startReplaceableGroup(18591523)
                    d4_2.a(modifier.size(16.dp), Colors.white, 0.0f, 0L, 0, composer, 54, 28)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(18591718)
                    s6_2.b("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    composer.endReplaceableGroup()
                }
                return
            }
            else -> {
                if ((dirty and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                if (state.value as Boolean) {
                    composer.startReplaceableGroup(-996798661)
                    // The color comes from the ColorScheme read through the composition local
                    // s0_2.a, taking the packed onPrimary value, so it follows the current theme
                    // instead of the fixed white of variants 1 and 2.
                    d4_2.a(modifier.size(18.dp), (composer.consume(s0_2.a) as ColorScheme).onPrimary.value.toLong(), 2f, 0L, 0,
                        composer, 390, 24)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-996798254)
                    s6_2.b("\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                        0, 131070)
                    composer.endReplaceableGroup()
                }
                return
            }
        }
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Every arm passes the same arguments, so the variant is chosen only inside content.
        when (variant) {
            0 -> content(scope, composer, changed)
            1 -> content(scope, composer, changed)
            2 -> content(scope, composer, changed)
            else -> content(scope, composer, changed)
        }
    }
}
