/*
 * Packs several unrelated three-argument functions into one class. The body is chosen by variant,
 * and the two captured values, first and second, are read through casts. Variants 0 to 2 go
 * through compose, which builds a Modifier inside replaceable groups and caches objects in
 * composer slots. Variants 3 to 5 go through applyChange to act on the applier or slot writer.
 * Variant 7 sets a typeface span, 8 emits a toolbar icon button, and any other value emits the
 * reader's previous and next button row. Each branch needs first and second to have the exact
 * types it casts to, or a ClassCastException is thrown.
 */
@file:Suppress("UNCHECKED_CAST")

package app.border

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.activity.ValueChecks
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.material3.ButtonColorDefaults
import androidx.compose.ui.graphics.ColorFunctions
import androidx.compose.ui.layout.LayoutMaterializer
import androidx.navigation.compose.NavigationLambda
import animation.Animatable
import composer.Anchor
import composer.Applier
import composer.Composer
import composer.ComposerConstants
import composer.ComposerImpl
import composer.Effects
import composer.MutableStateHolder
import composer.RememberManager
import composer.ScopeHolder
import composer.SlotTable
import composer.SlotWriter
import composer.StateHolder
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import geometry.Offset
import graphics.Color
import interaction.InteractionSource
import interaction.MutableInteractionSource
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.text.ComposeOutlines
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.RowLayout
import layout.RowScope
import lazy.ItemScope
import material.Buttons
import material.PressGestureLambda
import navigation.NavigationController
import node.UiNodeSetters
import pointer.PointerInputModifiers
import reader.ReaderActionLambda
import reader.ReaderButtonContent
import reader.ReaderUiState
import ru.velrovia.app.ui.screen.reader.ReaderViewModel
import selection.AnimateOffsetLambda
import selection.MagnifierAnimations
import span.TypefaceSpan
import state.States
import text.SpanStyle
import toolbar.ToolbarContentLambda
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import util.ComposeFunctions
import widgets.IconButtons

/**
 * variant is fixed at construction, so an instance runs the same branch of each method on every
 * call.
 */
public class ComposeSwitchLambda(
    @JvmField public val variant: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch opens its own replaceable group and closes it with end(false) before returning.
     * Cached values follow one pattern: nextSlot returns EMPTY on first composition, and then the
     * value is built and stored with updateValue. Later compositions reuse the stored value unless
     * changed reports a new key.
     */
    public fun compose(modifier: Modifier, composer: Composer): Modifier {
        val empty = ComposerConstants.EMPTY
        when (variant) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-353972293)
                // A null provider falls back to DefaultIndication.INSTANCE; the instance is
                // created for the InteractionSource passed as second.
                val provider = first as IndicationProvider?
                val instance = (provider ?: DefaultIndication.INSTANCE)
                    .createInstance(second as InteractionSource, composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                // The IndicationModifier is rebuilt only when the instance differs from the one
                // recorded at this slot, so a stable instance keeps the same modifier object
                // across recompositions.
                val changed = composerImpl.changed(instance)
                var remembered = composerImpl.nextSlot()
                if (changed || remembered === empty) {
                    remembered = IndicationModifier(instance)
                    composerImpl.updateValue(remembered)
                }
                composerImpl.end(false)
                val result = remembered as IndicationModifier
                composerImpl.end(false)
                return result
            }

            1 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-102778667)
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                var holder = composerImpl.nextSlot()
                if (holder === empty) {
                    // The coroutine scope is created once for this slot and held in a ScopeHolder;
                    // no key is checked, so it is reused for as long as the slot lives.
                    val scope = Effects.createCoroutineScope(EmptyCoroutineContext, composerImpl)
                    val created = ScopeHolder(scope)
                    composerImpl.updateValue(created)
                    holder = created
                }
                composerImpl.end(false)
                val coroutineScope = (holder as ScopeHolder).scope
                // The press state starts as null and, like the scope, is kept without a key.
                var pressState = ComposeOutlines.endAndNextSlot(composerImpl, false, -492369756)
                if (pressState === empty) {
                    pressState = States.mutableStateOf(null)
                    composerImpl.updateValue(pressState)
                }
                composerImpl.end(false)
                val pressInteraction = pressState as MutableStateHolder<*>
                // rememberUpdatedState lets the gesture read the latest tap callback in first
                // without the pointerInput block being rebuilt when that callback changes.
                val onTap = States.rememberUpdatedState(first as Function1<Any?, Any?>, composerImpl)
                val interactionSource = second as MutableInteractionSource
                composerImpl.startReplaceableGroup(511388516)
                // A non-short-circuit or is used so both changed calls run and each records its
                // key. With ||, a true first result would skip the second call and shift the slots
                // read after it.
                val changed = composerImpl.changed(pressInteraction) or composerImpl.changed(interactionSource)
                var disposer = composerImpl.nextSlot()
                if (changed || disposer === empty) {
                    disposer = EffectLambda(11, pressInteraction, interactionSource)
                    composerImpl.updateValue(disposer)
                }
                composerImpl.end(false)
                // The disposable effect is keyed on interactionSource, so a new source disposes
                // the old effect and installs the new one.
                Effects.disposableEffect(interactionSource, disposer as Function1<Any?, Any?>, composerImpl)
                // pointerInput is keyed on the same source; the gesture lambda gets the scope, the
                // press state, the source and the updated tap callback.
                val result = PointerInputModifiers.pointerInput(
                    ModifierCompanion.INSTANCE,
                    interactionSource,
                    PressGestureLambda(coroutineScope, pressInteraction, interactionSource, onTap, null),
                )
                composerImpl.end(false)
                return result
            }

            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(759876635)
                // first supplies the target offset; derivedStateOf wraps it once, and the derived
                // state is not rebuilt on later compositions.
                val target = first as Function0<Any?>
                composerImpl.startReplaceableGroup(-1589795249)
                composerImpl.startReplaceableGroup(-492369756)
                var derived = composerImpl.nextSlot()
                if (derived === empty) {
                    derived = States.derivedStateOf(target)
                    composerImpl.updateValue(derived)
                }
                composerImpl.end(false)
                val targetState = derived as StateHolder<*>
                composerImpl.startReplaceableGroup(-492369756)
                var animatable = composerImpl.nextSlot()
                if (animatable === empty) {
                    // The Animatable starts at the target's value read at first composition and
                    // uses the shared converter and threshold; after that, only the launched
                    // effect moves it.
                    val initial = (targetState.value as Offset).packedValue
                    val initialOffset = Offset(initial)
                    val converter = MagnifierAnimations.OFFSET_CONVERTER
                    val threshold = MagnifierAnimations.OFFSET_THRESHOLD
                    val thresholdOffset = Offset(threshold)
                    animatable = Animatable(initialOffset, converter, thresholdOffset, 8)
                    composerImpl.updateValue(animatable)
                }
                composerImpl.end(false)
                val offsetAnimatable = animatable as Animatable
                // Keyed on Unit, the effect starts once when this group enters composition and
                // drives offsetAnimatable toward targetState.
                Effects.launchedEffect(Unit, AnimateOffsetLambda(targetState, offsetAnimatable, null), composerImpl)
                val animatedState = offsetAnimatable.state
                composerImpl.end(false)
                val modifierFactory = second as Function1<Any?, Any?>
                composerImpl.startReplaceableGroup(1157296644)
                // The provider wraps the animation's state and is rebuilt only when that state
                // object changes; second then turns the provider into the returned Modifier.
                val changed = composerImpl.changed(animatedState)
                var provider = composerImpl.nextSlot()
                if (changed || provider === empty) {
                    provider = StateValueLambda(animatedState, 7)
                    composerImpl.updateValue(provider)
                }
                composerImpl.end(false)
                val result = modifierFactory.invoke(provider) as Modifier
                composerImpl.end(false)
                return result
            }
        }
    }

    /**
     * Applies a change to the applier or slot writer; invoke reaches this method only for variants
     * 3, 4 and 5.
     */
    public fun applyChange(applier: Applier, slots: SlotWriter, rememberManager: RememberManager) {
        when (variant) {
            // Variant 3 calls first with the applier's current node and second as its two
            // arguments.
            3 -> (first as Function2<Any?, Any?, Any?>).invoke(applier.current(), second)
            // Variant 4 passes the composition of the ComposerImpl held in second to first.
            4 -> (first as Function1<Any?, Any?>).invoke((second as ComposerImpl).composition)
            5 -> {
                // Variant 5 moves the group found at anchor out of table into the writer.
                // anchorIndex turns the anchor into that group's index in table, and the move sits
                // between beginInsert and endInsert.
                slots.beginInsert()
                val table = first as SlotTable
                val anchor = second as Anchor
                slots.moveFrom(table, table.anchorIndex(anchor))
                slots.endInsert()
            }

            else -> {
                first as ComposerImpl
                ValueChecks.verify(second)
                val writer = SlotTable().openWriter()
                try {
                    writer.beginInsert()
                    throw NullPointerException()
                } finally {
                    writer.close()
                }
            }
        }
    }

    /**
     * Dispatches on variant and casts the three arguments to the types that branch expects; in the
     * compose branches, the integer in p3 is cast but not used.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0, 1, 2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return compose(modifier, composer)
            }

            3, 4, 5 -> {
                applyChange(p1 as Applier, p2 as SlotWriter, p3 as RememberManager)
                return Unit
            }

            7 -> {
                // p2 and p3 are the span's start and end. With SPAN_EXCLUSIVE_EXCLUSIVE, start 3
                // and end 7 cover characters 3 to 6, and text inserted at either edge stays
                // outside the span.
                val style = p1 as SpanStyle
                val spanStart = (p2 as Number).toInt()
                val spanEnd = (p3 as Number).toInt()
                val sink = first as Spannable
                val resolver = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val font = style.fontFamily
                // Missing fields fall back to FontWeight.DEFAULT, style value 0 and synthesis
                // value 1, so the resolver always gets a weight, style and synthesis even when the
                // SpanStyle leaves them unset.
                val weight = style.fontWeight ?: FontWeight.DEFAULT
                val fontStyle = FontStyle(style.fontStyle?.value ?: 0)
                val synthesis = FontSynthesis(style.fontSynthesis?.value ?: 1)
                // second resolves family, weight, style and synthesis to the Typeface that is
                // wrapped in the span.
                val typeface = resolver.invoke(font, weight, fontStyle, synthesis) as Typeface
                sink.setSpan(TypefaceSpan(typeface), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }

            8 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The group is skipped only when the changed flags masked with 0x51 equal 16 and
                // the composer reports it is skipping; otherwise, the icon button is emitted
                // again.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = first as NavigationController
                    // The click action is built from the navigation controller in first, and the
                    // icon content reads the state in second.
                    val onClick = NavigationLambda(controller, 13)
                    val state = second as StateHolder<*>
                    IconButtons.iconButton(
                        onClick, null, false, null, null,
                        ComposableLambdas.composableLambda(composer, -1423559209, ToolbarContentLambda(state, 3)),
                        composer, 196608, 30,
                    )
                }
                return Unit
            }

            else -> {
                p1 as ItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = ModifierCompanion.INSTANCE
                    // A 40-unit spacer comes before the row, and a 60-unit spacer follows it after
                    // the row's groups are closed.
                    LayoutModifiers.spacer(SizeModifiers.height(companion, 40f), composer, 6)
                    val rowModifier = LayoutModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0f), 20f, 0.0f, 2)
                    val arrangement = Arrangement.HORIZONTAL
                    val model = first as ReaderViewModel
                    val state = second as StateHolder<*>
                    val rowComposer = composer as ComposerImpl
                    rowComposer.startReplaceableGroup(693286680)
                    // The row node is built by hand. The measure policy is computed first, then a
                    // reusable node is created when inserting or reused otherwise. Finally, the
                    // policy, local map and key hash are set on that node.
                    val measurePolicy = RowLayout.measurePolicy(arrangement, Alignment.VERTICAL, rowComposer)
                    rowComposer.startReplaceableGroup(-1323940314)
                    val keyHash = ComposeFunctions.currentKeyHash(rowComposer)
                    val localMap = rowComposer.currentLocalMap()
                    val factory = UiNodeSetters.CONSTRUCTOR
                    val content = LayoutMaterializer.materializerOf(rowModifier)
                    if (rowComposer.applier !is Applier) {
                        ComposeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    rowComposer.startReusableNode()
                    if (rowComposer.inserting) {
                        rowComposer.createNode(factory)
                    } else {
                        rowComposer.useNode()
                    }
                    ComposeFunctions.setValue(rowComposer, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    ComposeFunctions.setValue(rowComposer, localMap, UiNodeSetters.SET_LOCAL_MAP)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    // The key hash is written only when inserting or when the stored value
                    // differs, so a recomposition with the same hash leaves it untouched.
                    if (rowComposer.inserting || rowComposer.nextSlot() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, rowComposer, keyHash, setKeyHash)
                    }
                    // The materializer applies rowModifier to the node before the two buttons are
                    // emitted as its content.
                    content.invoke(ComposeOutlines.checkedComposer(rowComposer, "composer", rowComposer), rowComposer, 0)
                    rowComposer.startReplaceableGroup(2058660585)
                    val previous = ReaderActionLambda(model, 1)
                    // Previous is enabled only after the first item: index 0 disables it, and
                    // index 1 enables it.
                    val hasPrevious = (state.value as ReaderUiState).currentIndex > 0
                    Buttons.button(
                        previous, null, hasPrevious, null,
                        ButtonColorDefaults.colors(Color.copy(Color.Neutral, 0.1f), 0L, rowComposer, 14),
                        null, null, null, null, ReaderButtonContent.PREVIOUS, rowComposer, 805306368, 490,
                    )
                    val next = ReaderActionLambda(model, 2)
                    // state.value is read again here. Next is enabled while currentIndex is below
                    // items.size - 1, so with 5 items, index 4 disables it. An empty list gives
                    // lastIndex -1 and disables it for any index of -1 or more.
                    val value = state.value as ReaderUiState
                    val lastIndex = value.items.size - 1
                    Buttons.button(
                        next, null, value.currentIndex < lastIndex, null,
                        ButtonColorDefaults.colors(ColorFunctions.color(4294286859L), 0L, rowComposer, 14),
                        null, null, null, null, ReaderButtonContent.NEXT, rowComposer, 805306368, 490,
                    )
                    ComposeOutlines.endGroups(rowComposer, false, true, false, false)
                    LayoutModifiers.spacer(SizeModifiers.height(companion, 60f), rowComposer, 6)
                }
                return Unit
            }
        }
    }
}
