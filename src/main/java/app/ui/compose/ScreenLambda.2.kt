/*
 * Puts several composable calls behind one two-argument lambda that takes a composer and changed
 * flags, picked by caseId. Cases 0, 1, 2 and 4 call animatedContent, animatedVisibility, card or
 * bookDetailScreen again with the stored arguments, setting bit 0 of changed and passing defaults
 * through. Case 3 builds content padding from the insets and the measured top and bottom bar
 * heights, then calls the stored content with it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import components.Components
import foundation.Border
import graphics.Shape
import insets.Insets
import insets.InsetsPadding
import insets.Padding
import kotlin.jvm.internal.Lambda
import layout.MeasureScope
import navigation.Navigator
import ru.velrovia.app.ui.screen.books.BookDetailViewModel
import runtime.Composer
import runtime.ComposerImpl
import screens.Screens
import transition.Transition
import ui.Alignment
import ui.Modifier
import util.ComposeUtil

/**
 * The six Any? fields and the two Ints are reused per caseId, and each constructor stores its
 * arguments in its own order. render casts them back case by case.
 */
class ScreenLambda private constructor(
    val caseId: Int,
    val subject: Any?,
    val modifier: Any?,
    val option: Any?,
    val handler: Any?,
    val extra: Any?,
    val content: Any?,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(
        bookId: String,
        action: Function0<Any?>,
        composable: Function2<Any?, Any?, Any?>,
        callback: Function1<Any?, Any?>,
        viewModel: BookDetailViewModel,
        navigator: Navigator,
        changed: Int,
        defaults: Int
    ) : this(4, bookId, action, composable, callback, viewModel, navigator, changed, defaults)

    /**
     * enter is stored in option and visible in handler.
     */
    constructor(
        transition: Transition,
        visible: Function1<Any?, Any?>,
        modifier: Modifier,
        enter: EnterSpec,
        exit: ExitSpec,
        content: Function3<Any?, Any?, Any?, Any?>,
        changed: Int,
        defaults: Int
    ) : this(1, transition, modifier, enter, visible, exit, content, changed, defaults)

    /**
     * contentKey is stored in option, transitionSpec in handler and alignment in extra.
     */
    constructor(
        transition: Transition,
        modifier: Modifier,
        transitionSpec: Function1<Any?, Any?>,
        alignment: Alignment,
        contentKey: Function1<Any?, Any?>,
        content: Function4<Any?, Any?, Any?, Any?, Any?>,
        changed: Int,
        defaults: Int
    ) : this(0, transition, modifier, contentKey, transitionSpec, alignment, content, changed, defaults)

    /**
     * shape is stored in subject, elevation in option and colors in handler.
     */
    constructor(
        modifier: Modifier,
        shape: Shape,
        colors: androidx.compose.material3.o0_2,
        elevation: androidx.compose.material3.p0_2,
        border: Border?,
        content: Function3<Any?, Any?, Any?, Any?>,
        changed: Int,
        defaults: Int
    ) : this(2, shape, modifier, elevation, colors, border, content, changed, defaults)

    /**
     * topHeight is kept in changed and the flags in defaults. bottomItems goes in option, topItems
     * in handler and bottomHeight in extra.
     */
    constructor(
        insets: Insets,
        density: MeasureScope,
        topItems: ArrayList<*>,
        topHeight: Int,
        bottomItems: ArrayList<*>,
        bottomHeight: Int?,
        content: Function3<Any?, Any?, Any?, Any?>,
        defaults: Int
    ) : this(3, insets, density, bottomItems, topItems, bottomHeight, content, topHeight, defaults)

    fun render(composer: Composer, dirty: Int) {
        when (caseId) {
            0 -> {
                // Every restart case passes updateChangedFlags(changed or 1), so bit 0 is set
                // before the update.
                ComposeUtil.animatedContent(
                    subject as Transition,
                    modifier as Modifier,
                    handler as Function1<Any?, Any?>,
                    extra as Alignment,
                    option as Function1<Any?, Any?>,
                    content as Function4<Any?, Any?, Any?, Any?, Any?>,
                    composer,
                    ComposeUtil.updateChangedFlags(changed or 1),
                    defaults
                )
                return
            }
            1 -> {
                Screens.animatedVisibility(
                    subject as Transition,
                    handler as Function1<Any?, Any?>,
                    modifier as Modifier,
                    option as EnterSpec,
                    extra as ExitSpec,
                    content as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ComposeUtil.updateChangedFlags(changed or 1),
                    defaults
                )
                return
            }
            2 -> {
                Components.card(
                    modifier as Modifier,
                    subject as Shape,
                    handler as androidx.compose.material3.o0_2,
                    option as androidx.compose.material3.p0_2,
                    extra as Border?,
                    content as Function3<Any?, Any?, Any?, Any?>,
                    composer,
                    ComposeUtil.updateChangedFlags(changed or 1),
                    defaults
                )
                return
            }
            3 -> {
                // Only case 3 checks for skipping. When bits 0xb equal 2, as with dirty 2, a
                // skipping composer jumps to the group end.
                if ((dirty and 0xb) == 2) {
                    val current = composer as ComposerImpl
                    if (current.getSkipping()) {
                        current.skipToGroupEnd()
                        return
                    }
                }
                val insets = subject as Insets
                val density = modifier as MeasureScope
                val padding = InsetsPadding(insets, density)
                // the measured bar heights replace the inset padding when bars are present
                val top = if ((handler as List<*>).isEmpty()) padding.getTop() else density.toDp(changed)
                val bottomHeight = extra as Int?
                val bottom = if (!(option as List<*>).isEmpty() && bottomHeight != null) {
                    density.toDp(bottomHeight)
                } else {
                    padding.getBottom()
                }
                val start = androidx.compose.foundation.layout.a_2.f(padding, density.getLayoutDirection())
                val end = androidx.compose.foundation.layout.a_2.e(padding, density.getLayoutDirection())
                // The content receives (defaults shr 3) and 0x70, which moves bits 7 to 9 of
                // defaults to bits 4 to 6. For example, defaults 0x380 gives 0x70.
                val values = Padding(start, top, end, bottom)
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(values, composer, defaults shr 3 and 0x70)
                return
            }
            else -> {
                // bookDetailScreen receives option, which holds composable, before handler, which
                // holds callback.
                Screens.bookDetailScreen(
                    subject as String,
                    modifier as Function0<Any?>,
                    option as Function2<Any?, Any?, Any?>,
                    handler as Function1<Any?, Any?>,
                    extra as BookDetailViewModel,
                    content as Navigator,
                    composer,
                    ComposeUtil.updateChangedFlags(changed or 1),
                    defaults
                )
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        render(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
