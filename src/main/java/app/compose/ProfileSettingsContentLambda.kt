/*
 * Renders one of two screen bodies inside the padding insets the caller passes in, and the variant
 * fixed at construction decides which one. invoke unpacks its three arguments and hands them to
 * render, which casts the four generic constructor values to types that depend on the variant.
 * Variant 0 shows one form pane, chosen by the step index read from the shared state holder. Any
 * other variant shows a profile editor built from a ProfileSettingsState that it reads from that
 * same holder at each use. Both paths record nested layout nodes and groups on a ComposeRecorder,
 * and each conditional part opens a group even when it draws nothing.
 */
package app.compose

import actions.LauncherAction
import androidx.compose.material3.d4_2
import androidx.compose.material3.f0_2
import androidx.compose.material3.k2_2
import androidx.compose.material3.p3_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.s6_2
import androidx.lifecycle.r0_2
import book.BookDetailScreenKt
import buttons.Buttons
import buttons.ComposeGroups
import common.ComposeUtils
import factory.ComposeFactory
import forms.Forms
import graphics.Colors
import graphics.Shapes
import images.ImageKit
import kotlin.jvm.internal.Lambda
import app.lambdas.ActivityLauncher
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.Insets
import measure.ContentScaling
import navigation.Navigator
import node.UiNodeOps
import app.profile.settings.EmptyStringHandler
import profile.ProfileComposables
import app.profile.settings.ProfileFieldUpdater
import app.profile.settings.ProfileLoadStarter
import app.profile.settings.ProfileSettingsState
import ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel
import runtime.ComposeHost
import runtime.ComposeMarkers
import runtime.ComposeRecorder
import runtime.Effects
import runtime.MutableStateHolder
import runtime.NodeApplier
import runtime.SlotValues
import runtime.StateHolder
import scroll.ScrollPosition
import shape.RoundShapes
import steps.StepState
import ui.Alignments
import ui.ModifierRoot
import wizard.WizardModel

/**
 * Scaffold content taking the padding values. [variant] 0 renders the current form step,
 * any other value renders the profile settings form.
 */
class ProfileSettingsContentLambda(
    primary: Any?,
    secondary: Any?,
    tertiary: Any?,
    state: MutableStateHolder,
    extra: Any?,
    variant: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Chooses the body in render and is never reassigned. 0 selects the step form, and every other
     * value, negative ones included, selects the profile editor.
     */
    val variant: Int = variant
    /**
     * For variant 0 this is cast to Function1 and given only to the step-0 pane. Otherwise it must
     * be a ScrollPosition, which only the editor column receives. A value of the other type fails
     * with ClassCastException at its cast in render.
     */
    val primary: Any? = primary
    /**
     * Cast to WizardModel for the step-1 and step-2 panes in variant 0. Otherwise it is cast to
     * the Function0 run by the outlined button at the bottom of the editor.
     */
    val secondary: Any? = secondary
    /**
     * Cast to StepState for the step-3 pane in variant 0. Otherwise it is the
     * ProfileSettingsViewModel that receives the load effect, the field updaters and the save
     * click.
     */
    val tertiary: Any? = tertiary
    /**
     * Stored under the wider StateHolder type. Variant 0 casts it back to MutableStateHolder to
     * read the step index. The editor reads value as ProfileSettingsState again at each field
     * instead of keeping one snapshot for the whole pass.
     */
    val state: StateHolder = state
    /**
     * In variant 0 this is the Navigator behind every step action. In the editor it is the
     * ActivityLauncher behind the avatar edit button.
     */
    val extra: Any? = extra

    /**
     * Draws the chosen body for the given insets and returns nothing. Its whole effect is the
     * nodes and groups it records on host, which must be a ComposeRecorder or the cast throws.
     * changed carries flag bits from the caller that can let the whole call be skipped.
     */
    fun render(insets: Insets, host: ComposeHost, changed: Int) {
        val topStart = Alignments.topStart
        val modifierRoot = ModifierRoot.empty
        when (variant) {
            0 -> {
                // When the bits under 0xe are clear, the insets comparison adds 4 if they differ
                // and 2 if not, and the result masked with 0x5b must equal 18 to allow a skip.
                // With changed = 16 and unchanged insets, 16 or 2 = 18, and 18 and 0x5b = 18, so
                // the skip is allowed. With changed insets, 20 and 0x5b = 16, so the body runs.
                if (((if ((changed and 0xe) == 0) changed or (if ((host as ComposeRecorder).changed(insets)) 4 else 2) else changed) and 0x5b) == 18) {
                    val recorder = host as ComposeRecorder
                    // Even when the flag test matches, the body is skipped only if the recorder
                    // reports it may skip. skipToGroupEnd then jumps past everything recorded for
                    // this call last time.
                    if (recorder.isSkipping()) {
                        recorder.skipToGroupEnd()
                        return
                    }
                }
                val marker = ComposeMarkers.marker
                // The insets reach the outer box only through this modifier, so a change in
                // padding changes the modifier handed to the box below.
                val modifier = androidx.compose.foundation.layout.a_2.g(modifierRoot, insets)
                // Each of these casts throws ClassCastException if the constructor was given
                // values meant for the editor variant. They all run before the first group is
                // opened.
                val onSelect = primary as Function1<*, *>
                val wizardModel = secondary as WizardModel
                val stepState = tertiary as StepState
                val currentStep = state as MutableStateHolder
                val navigator = extra as Navigator
                val recorder = host as ComposeRecorder
                // Opens the group around the outer box. No path below returns before the final
                // call after the step dispatch, so every step ends the same way.
                recorder.startGroup(733328855)
                // The box policy is aligned top-start and is computed before the node is started,
                // because it is written into the node once the node exists.
                val measureRule = BoxLayout.measurePolicy(topStart, false, recorder)
                recorder.startGroup(-1323940314)
                // The key hash and locals are captured before startNode, so they belong to this
                // box's position, and the updates after the node is opened write them in.
                val keyHash = ComposeUtils.compositeKeyHash(recorder)
                val locals = recorder.currentLocals()
                val create = UiNodeOps.create
                val content = androidx.compose.ui.layout.a_2.m(modifier)
                // The node operations need a NodeApplier. Any other applier makes invalidApplier
                // run, then a NullPointerException is thrown, so no node is started.
                if (recorder.applier !is NodeApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                recorder.startNode()
                // On the first insertion a new node is created from create. On later passes the
                // node already at this position is reused, and the same updates are applied to it.
                if (recorder.inserting) {
                    recorder.createNode(create)
                } else {
                    recorder.useNode()
                }
                ComposeUtils.update(recorder, measureRule, UiNodeOps.setMeasurePolicy)
                ComposeUtils.update(recorder, locals, UiNodeOps.setLocals)
                val setKeyHash = UiNodeOps.setKeyHash
                // The key hash is written when the node is new, or when the value in the next slot
                // no longer equals keyHash. A matching value skips the write.
                if (recorder.inserting || recorder.nextSlot() != keyHash) {
                    kotlin.text.a_2.r(keyHash, recorder, keyHash, setKeyHash)
                }
                // content is derived from the modifier built above, and it runs only after the
                // node has been started and given its policy and locals.
                content.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                recorder.startGroup(2058660585)
                // Indexes 0 through 5 each render one pane. Any other value reaches the empty
                // group in the innermost else, so the box then holds no pane.
                val step = Forms.indexOf(currentStep)
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            if (step != 3) {
                                // Each step opens its own group with a distinct key before
                                // drawing. Moving from one step to another therefore replaces the
                                // whole group instead of matching one pane's stored slots against
                                // another pane.
                                if (step == 4) {
                                    recorder.startGroup(990476726)
                                    // Step 4 builds two FormNavigationAction objects over the same
                                    // navigator, with kinds 6 and 7, as the panel's first two
                                    // actions.
                                    val firstAction = FormNavigationAction(navigator, 6)
                                    val secondAction = FormNavigationAction(navigator, 7)
                                    recorder.startGroup(990476983)
                                    // onDismiss is rebuilt only when currentStep differs from what
                                    // was recorded on the last pass, or when the slot still holds
                                    // SlotValues.empty on first use. Otherwise the instance
                                    // already in the slot is reused, so the panel receives the
                                    // same function across recompositions.
                                    val stateChanged = recorder.changed(currentStep)
                                    val cached = recorder.nextSlot()
                                    val onDismiss = (if (stateChanged || cached == SlotValues.empty)
                                        kotlin.text.a_2.o(currentStep, 6, recorder) else cached) as Function0<*>
                                    recorder.endGroup(false)
                                    Forms.actionPanel(firstAction, secondAction, onDismiss, null, recorder, 0, 8)
                                    recorder.endGroup(false)
                                } else {
                                    // Step 5 draws a choice panel with two r_2 callbacks and
                                    // FormNavigationAction kinds 8 and 9. Any unmatched step opens
                                    // an empty group here, so the shared endGroup after this if
                                    // still has a group to close.
                                    if (step != 5) {
                                        recorder.startGroup(990477738)
                                    } else {
                                        recorder.startGroup(990477042)
                                        Forms.choicePanel(null, androidx.navigation.compose.r_2(navigator, 15),
                                                androidx.navigation.compose.r_2(navigator, 16), FormNavigationAction(navigator, 8),
                                                FormNavigationAction(navigator, 9), recorder, 0, 1)
                                    }
                                    recorder.endGroup(false)
                                }
                            } else {
                                recorder.startGroup(990476656)
                                // Step 3 builds its panel from stepState alone and is the only
                                // step that does not use the navigator or the wizard model.
                                Forms.statePanel(stepState, null, recorder, 8, 2)
                                recorder.endGroup(false)
                            }
                        } else {
                            recorder.startGroup(990476392)
                            // Step 2 passes a FormNavigationAction of kind 5 plus the wizard
                            // model. Step 1 passes an r_2 callback with 14 plus the same model.
                            BookDetailScreenKt.actionPane(FormNavigationAction(navigator, 5), null, wizardModel, recorder, 512, 2)
                            recorder.endGroup(false)
                        }
                    } else {
                        recorder.startGroup(990476261)
                        BookDetailScreenKt.navigationPane(androidx.navigation.compose.r_2(navigator, 14), null, wizardModel, recorder, 512, 2)
                        recorder.endGroup(false)
                    }
                } else {
                    recorder.startGroup(990476190)
                    // Step 0 is the only pane that receives onSelect, the function given as
                    // primary.
                    BookDetailScreenKt.callbackPane(onSelect, null, recorder, 0, 2)
                    recorder.endGroup(false)
                }
                // Every step path reaches this call, the empty one included, before render
                // returns.
                kotlin.text.a_2.w(recorder, false, true, false, false)
                return
            }
            else -> {
                // This is the same skip test as the step form. With changed = 0, the insets check
                // sets 2 or 4, and neither masks to 18, so the body runs. With changed = 18, the
                // bits under 0xe are already set, no insets check is made, 18 and 0x5b = 18, and
                // the body is skipped if the recorder allows it.
                if (((if ((changed and 0xe) == 0) changed or (if ((host as ComposeRecorder).changed(insets)) 4 else 2) else changed) and 0x5b) == 18) {
                    val recorder = host as ComposeRecorder
                    if (recorder.isSkipping()) {
                        recorder.skipToGroupEnd()
                        return
                    }
                }
                val marker = ComposeMarkers.marker
                // Unlike variant 0, the insets modifier is wrapped once more by c_2.c before the
                // outer box uses it. The header and the column both sit inside this one box.
                val modifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.g(modifierRoot,
                        insets))
                // These casts throw ClassCastException when the constructor values were meant for
                // the step form. They run before any group is opened.
                val scrollPosition = primary as ScrollPosition
                val onDangerAction = secondary as Function0<*>
                val model = tertiary as ProfileSettingsViewModel
                val launcher = extra as ActivityLauncher
                val recorder = host as ComposeRecorder
                recorder.startGroup(733328855)
                val measureRule = BoxLayout.measurePolicy(topStart, false, recorder)
                recorder.startGroup(-1323940314)
                val keyHash = ComposeUtils.compositeKeyHash(recorder)
                val locals = recorder.currentLocals()
                val create = UiNodeOps.create
                val content = androidx.compose.ui.layout.a_2.m(modifier)
                // The applier is read once here. Every nested box checks this same captured object
                // before it starts its node.
                val applier = recorder.applier
                if (applier !is NodeApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                recorder.startNode()
                if (recorder.inserting) {
                    recorder.createNode(create)
                } else {
                    recorder.useNode()
                }
                // The three node setters are fetched once and reused for the column and for every
                // nested box, so each node is configured by the same operations.
                val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                ComposeUtils.update(recorder, measureRule, setMeasurePolicy)
                val setLocals = UiNodeOps.setLocals
                ComposeUtils.update(recorder, locals, setLocals)
                val setKeyHash = UiNodeOps.setKeyHash
                if (recorder.inserting || recorder.nextSlot() != keyHash) {
                    kotlin.text.a_2.r(keyHash, recorder, keyHash, setKeyHash)
                }
                content.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                recorder.startGroup(2058660585)
                // The header is recorded inside the outer box before the column, so it lies
                // outside the column that receives scrollPosition.
                Forms.header(recorder, 0)
                // Only this column modifier receives scrollPosition and the 20f value. The header
                // and the outer box get neither.
                val columnModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.n(androidx.compose.foundation.layout.c_2.c(modifierRoot),
                        scrollPosition), 20f)
                recorder.startGroup(-483455358)
                // The column places its children from the top, aligned to start, in call order:
                // messages, avatar, text fields, then the two buttons.
                val columnRule = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, recorder)
                recorder.startGroup(-1323940314)
                val columnKeyHash = ComposeUtils.compositeKeyHash(recorder)
                val columnLocals = recorder.currentLocals()
                val columnContent = androidx.compose.ui.layout.a_2.m(columnModifier)
                if (applier !is NodeApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                recorder.startNode()
                if (recorder.inserting) {
                    recorder.createNode(create)
                } else {
                    recorder.useNode()
                }
                ComposeUtils.update(recorder, columnRule, setMeasurePolicy)
                ComposeUtils.update(recorder, columnLocals, setLocals)
                if (recorder.inserting || recorder.nextSlot() != columnKeyHash) {
                    kotlin.text.a_2.r(columnKeyHash, recorder, columnKeyHash, setKeyHash)
                }
                columnContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                recorder.startGroup(2058660585)
                // The load is started as an effect keyed on the constant Unit, so a recomposition
                // passes the same key again. It is declared before the loading check, so it exists
                // whether the loading box or the form follows.
                Effects.launchedEffect(Unit, ProfileLoadStarter(model, null), recorder)
                // isLoading decides the whole column body. When true, only a centered box holding
                // d4_2.a is drawn. When false, the messages, avatar, fields and buttons are drawn.
                // The two branches never appear together.
                val loading = (state.value as ProfileSettingsState).isLoading
                val center = Alignments.center
                if (loading) {
                    // The loading branch opens its groups through startGroupWith, passing
                    // modifierRoot and two keys. The form branch opens its own key in the else
                    // below, so the two branches keep separate slots.
                    val loaderModifier = ComposeGroups.startGroupWith(recorder, -525273511, modifierRoot, 733328855)
                    val loaderRule = BoxLayout.measurePolicy(center, false, recorder)
                    recorder.startGroup(-1323940314)
                    val loaderKeyHash = ComposeUtils.compositeKeyHash(recorder)
                    val loaderLocals = recorder.currentLocals()
                    val loaderContent = androidx.compose.ui.layout.a_2.m(loaderModifier)
                    if (applier !is NodeApplier) {
                        ComposeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    recorder.startNode()
                    if (recorder.inserting) {
                        recorder.createNode(create)
                    } else {
                        recorder.useNode()
                    }
                    ComposeUtils.update(recorder, loaderRule, setMeasurePolicy)
                    ComposeUtils.update(recorder, loaderLocals, setLocals)
                    if (recorder.inserting || recorder.nextSlot() != loaderKeyHash) {
                        kotlin.text.a_2.r(loaderKeyHash, recorder, loaderKeyHash, setKeyHash)
                    }
                    loaderContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                    recorder.startGroup(2058660585)
                    // The endGroup right after the following call closes the loading branch, just
                    // as the last endGroup of the else closes the form branch.
                    d4_2.a(null, 0L, 0.0f, 0L, 0, recorder, 0, 31)
                    kotlin.text.a_2.w(recorder, false, true, false, false)
                    recorder.endGroup(false)
                } else {
                    recorder.startGroup(-525273244)
                    recorder.startGroup(-525273222)
                    // The success card appears only when successMessage is not empty. An empty
                    // string draws neither the card nor the 16f spacer after it. The surrounding
                    // group opens in both cases, so the slot layout does not depend on the
                    // message.
                    if ((state.value as ProfileSettingsState).successMessage.length > 0) {
                        ComposeUtils.card(androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f), null,
                                k2_2.b(Colors.withAlpha(androidx.compose.ui.graphics.a_2.d(4279286145L), 0.1f), recorder, 6, 14),
                                null, null, ComposeFactory.composableLambda(recorder, -481791967, ProfileMessageContent(state, 3)), recorder, 196614, 26)
                        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, 16f),
                                recorder, 6)
                    }
                    recorder.endGroup(false)
                    recorder.startGroup(-525272516)
                    // The error card follows the same rule for errorMessage, so both cards can
                    // show at once, with success first. Each card's body is a
                    // ProfileMessageContent over the same state holder, kind 3 for success and 4
                    // for error.
                    if ((state.value as ProfileSettingsState).errorMessage.length > 0) {
                        ComposeUtils.card(androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f), null,
                                k2_2.b(Colors.withAlpha(androidx.compose.ui.graphics.a_2.d(4293870660L), 0.1f), recorder, 6, 14),
                                null, null, ComposeFactory.composableLambda(recorder, -1667954038, ProfileMessageContent(state, 4)), recorder, 196614, 26)
                        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, 16f),
                                recorder, 6)
                    }
                    recorder.endGroup(false)
                    // spacing, 16f, is reused for every spacer between fields and for the email
                    // error text, so changing it here moves all of them together.
                    val rowWidth = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    val spacing = 16f
                    // The avatar row is a full-width box that centers its single child, the avatar
                    // frame.
                    val avatarRowModifier = androidx.compose.foundation.layout.a_2.j(rowWidth, 0.0f, spacing, 1)
                    recorder.startGroup(733328855)
                    val avatarRowRule = BoxLayout.measurePolicy(center, false, recorder)
                    recorder.startGroup(-1323940314)
                    val avatarRowKeyHash = ComposeUtils.compositeKeyHash(recorder)
                    val avatarRowLocals = recorder.currentLocals()
                    val avatarRowContent = androidx.compose.ui.layout.a_2.m(avatarRowModifier)
                    if (applier !is NodeApplier) {
                        ComposeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    recorder.startNode()
                    if (recorder.inserting) {
                        recorder.createNode(create)
                    } else {
                        recorder.useNode()
                    }
                    ComposeUtils.update(recorder, avatarRowRule, setMeasurePolicy)
                    ComposeUtils.update(recorder, avatarRowLocals, setLocals)
                    if (recorder.inserting || recorder.nextSlot() != avatarRowKeyHash) {
                        kotlin.text.a_2.r(avatarRowKeyHash, recorder, avatarRowKeyHash, setKeyHash)
                    }
                    avatarRowContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                    recorder.startGroup(2058660585)
                    // 110f is applied twice: to the frame that also holds the edit button, and to
                    // the clipped avatar inside it, so both share one size.
                    val avatarSize = 110f
                    val avatarFrameModifier = androidx.compose.foundation.layout.c_2.j(modifierRoot, avatarSize)
                    recorder.startGroup(733328855)
                    val avatarFrameRule = BoxLayout.measurePolicy(topStart, false, recorder)
                    recorder.startGroup(-1323940314)
                    val avatarFrameKeyHash = ComposeUtils.compositeKeyHash(recorder)
                    val avatarFrameLocals = recorder.currentLocals()
                    val avatarFrameContent = androidx.compose.ui.layout.a_2.m(avatarFrameModifier)
                    if (applier !is NodeApplier) {
                        ComposeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    recorder.startNode()
                    if (recorder.inserting) {
                        recorder.createNode(create)
                    } else {
                        recorder.useNode()
                    }
                    ComposeUtils.update(recorder, avatarFrameRule, setMeasurePolicy)
                    ComposeUtils.update(recorder, avatarFrameLocals, setLocals)
                    if (recorder.inserting || recorder.nextSlot() != avatarFrameKeyHash) {
                        kotlin.text.a_2.r(avatarFrameKeyHash, recorder, avatarFrameKeyHash, setKeyHash)
                    }
                    avatarFrameContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                    recorder.startGroup(2058660585)
                    // boxScope is used only once, to place the edit button within the frame.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val avatarSizeModifier = androidx.compose.foundation.layout.c_2.j(modifierRoot, avatarSize)
                    val circle = RoundShapes.circle
                    val clippedModifier = androidx.compose.ui.draw.a_2.b(avatarSizeModifier, circle)
                    val colorCompanion = Colors.companion
                    val white = Colors.white
                    // The white at 0.1f alpha is the fill that shows wherever no image covers the
                    // avatar.
                    val faintWhite = Colors.withAlpha(white, 0.1f)
                    val rectangle = Shapes.rectangle
                    val avatarModifier = androidx.compose.foundation.a_2.d(clippedModifier, faintWhite, rectangle)
                    recorder.startGroup(733328855)
                    val avatarRule = BoxLayout.measurePolicy(center, false, recorder)
                    recorder.startGroup(-1323940314)
                    val avatarKeyHash = ComposeUtils.compositeKeyHash(recorder)
                    val avatarLocals = recorder.currentLocals()
                    val avatarContent = androidx.compose.ui.layout.a_2.m(avatarModifier)
                    if (applier !is NodeApplier) {
                        ComposeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    recorder.startNode()
                    if (recorder.inserting) {
                        recorder.createNode(create)
                    } else {
                        recorder.useNode()
                    }
                    ComposeUtils.update(recorder, avatarRule, setMeasurePolicy)
                    ComposeUtils.update(recorder, avatarLocals, setLocals)
                    if (recorder.inserting || recorder.nextSlot() != avatarKeyHash) {
                        kotlin.text.a_2.r(avatarKeyHash, recorder, avatarKeyHash, setKeyHash)
                    }
                    avatarContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                    recorder.startGroup(2058660585)
                    // A non-empty avatarUrl loads the image with crop scaling. An empty one shows
                    // the person icon at 56f in gray. Each branch opens its own key, and the
                    // shared endGroup after the if closes whichever one ran.
                    if ((state.value as ProfileSettingsState).avatarUrl.length > 0) {
                        recorder.startGroup(994702655)
                        ImageKit.asyncImage((state.value as ProfileSettingsState).avatarUrl, "Avatar", androidx.compose.foundation.layout.c_2.c(modifierRoot),
                                ContentScaling.crop, recorder, 1573296, 952)
                    } else {
                        recorder.startGroup(994703063)
                        androidx.compose.material3.r1_2.b(ImageKit.personIcon(), null,
                                androidx.compose.foundation.layout.c_2.j(modifierRoot, 56f), Colors.gray, recorder, 3504, 0)
                    }
                    recorder.endGroup(false)
                    // This group is opened whether or not isAvatarUploading is true, so its slot
                    // exists in both states. When it is true, a 0.45f black layer holding a 32f
                    // d4_2.a element covers the avatar.
                    recorder.startGroup(1312608335)
                    // Dimmed overlay with a spinner while the avatar is uploading
                    if ((state.value as ProfileSettingsState).isAvatarUploading) {
                        val overlayModifier = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.c(modifierRoot),
                                Colors.withAlpha(Colors.black, 0.45f), rectangle)
                        recorder.startGroup(733328855)
                        val overlayRule = BoxLayout.measurePolicy(center, false, recorder)
                        recorder.startGroup(-1323940314)
                        val overlayKeyHash = ComposeUtils.compositeKeyHash(recorder)
                        val overlayLocals = recorder.currentLocals()
                        val overlayContent = androidx.compose.ui.layout.a_2.m(overlayModifier)
                        if (applier !is NodeApplier) {
                            ComposeUtils.invalidApplier()
                            throw NullPointerException()
                        }
                        recorder.startNode()
                        if (recorder.inserting) {
                            recorder.createNode(create)
                        } else {
                            recorder.useNode()
                        }
                        ComposeUtils.update(recorder, overlayRule, setMeasurePolicy)
                        ComposeUtils.update(recorder, overlayLocals, setLocals)
                        if (recorder.inserting || recorder.nextSlot() != overlayKeyHash) {
                            kotlin.text.a_2.r(overlayKeyHash, recorder, overlayKeyHash, setKeyHash)
                        }
                        overlayContent.invoke(kotlin.text.a_2.h(recorder, "composer", recorder), recorder, 0)
                        recorder.startGroup(2058660585)
                        d4_2.a(androidx.compose.foundation.layout.c_2.j(modifierRoot, 32f), 0L, 0.0f, 0L, 0, recorder, 6, 30)
                        kotlin.text.a_2.w(recorder, false, true, false, false)
                    }
                    kotlin.text.a_2.w(recorder, false, false, true, false)
                    recorder.endGroup(false)
                    // pickAvatar is a LauncherAction of kind 5 over the launcher. The 32f button
                    // size is reused later as the spacer height after each button.
                    val pickAvatar = LauncherAction(launcher, 5)
                    val buttonSize = 32f
                    // The edit button is circle-shaped, colored through k2_2.c with white, and
                    // placed through boxScope with Alignments.bottomEnd inside the 110f frame.
                    BookDetailScreenKt.iconButton(pickAvatar, boxScope.c(androidx.compose.foundation.layout.c_2.j(modifierRoot, buttonSize), Alignments.bottomEnd), false, circle,
                            k2_2.c(androidx.compose.ui.graphics.a_2.d(4294286859L), white, recorder, 54, 12), null,
                            ProfileComposables.avatarEditIcon, recorder, 1572864, 36)
                    kotlin.text.a_2.w(recorder, false, true, false, false)
                    kotlin.text.a_2.w(recorder, false, true, false, false)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, 8f), recorder,
                            6)
                    // The username is shown from state, but its change handler is
                    // EmptyStringHandler.instance. Each of the other three fields instead uses a
                    // ProfileFieldUpdater over model.
                    val username = (state.value as ProfileSettingsState).username
                    val usernameModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    p3_2.a(username, EmptyStringHandler.instance, usernameModifier, false, false, null, ProfileComposables.usernameLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, recorder, 1576368, 12582912, 0,
                            8257456)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing), recorder,
                            6)
                    // Email changes go to ProfileFieldUpdater kind 0. Name and about use kinds 1
                    // and 2 over the same model.
                    val email = (state.value as ProfileSettingsState).email
                    val emailModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    // The field is marked as in error exactly when emailError is not empty. The
                    // same test then decides whether the error text appears beneath it.
                    val hasEmailError = (state.value as ProfileSettingsState).emailError.length > 0
                    p3_2.a(email, ProfileFieldUpdater(model, 0), emailModifier, false, false, null, ProfileComposables.emailLabel, null, null, null,
                            null, null, null, hasEmailError, null, null, null, true, 0, 0, null, null, null, recorder, 1573248,
                            12582912, 0, 8249272)
                    recorder.startGroup(-525267518)
                    // The error text uses 12 sp and a color consumed from the recorder. Its group
                    // is opened even when there is no error, so the slots after it keep their
                    // positions.
                    if ((state.value as ProfileSettingsState).emailError.length > 0) {
                        val emailError = (state.value as ProfileSettingsState).emailError
                        val errorMarker = ComposeMarkers.marker
                        val errorColor = (recorder.consume(s0_2.a) as androidx.compose.material3.q0_2).b()
                        val errorTextSize = ComposeFactory.sp(12)
                        s6_2.b(emailError, androidx.compose.foundation.layout.a_2.k(modifierRoot, spacing, 0.0f, 0.0f, 0.0f, 14), errorColor, errorTextSize,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, recorder, 3120, 0,
                                131056)
                    }
                    recorder.endGroup(false)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing), recorder,
                            6)
                    val name = (state.value as ProfileSettingsState).name
                    val nameModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    p3_2.a(name, ProfileFieldUpdater(model, 1), nameModifier, false, false, null, ProfileComposables.nameLabel, null, null, null, null,
                            null, null, false, null, null, null, true, 0, 0, null, null, null, recorder, 1573248,
                            12582912, 0, 8257464)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing), recorder,
                            6)
                    val about = (state.value as ProfileSettingsState).about
                    val aboutModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    // The about field passes false, 6 and 4 in the positions where the other
                    // fields pass true, 0 and 0. A 24f spacer then separates it from the buttons.
                    p3_2.a(about, ProfileFieldUpdater(model, 2), aboutModifier, false, false, null, ProfileComposables.aboutLabel, null, null, null, null,
                            null, null, false, null, null, null, false, 6, 4, null, null, null, recorder, 1573248,
                            905969664, 0, 7602104)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, 24f), recorder,
                            6)
                    // The save button is enabled only while isSaving is false. Its label is a
                    // ProfileMessageContent of kind 2 over state, and its click goes through r0_2
                    // with 13 and model.
                    val canSave = !(state.value as ProfileSettingsState).isSaving
                    val saveModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                    val contentPadding = f0_2.a
                    val saveColors = f0_2.a(androidx.compose.ui.graphics.a_2.d(4294286859L), 0L, recorder, 14)
                    Buttons.filledButton(r0_2(13, model), saveModifier, canSave, null, saveColors, null, null, null, null,
                            ComposeFactory.composableLambda(recorder, -432742050, ProfileMessageContent(state, 2)), recorder, 805306416, 488)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, buttonSize), recorder,
                            6)
                    // The outlined button runs the caller's onDangerAction. Its color argument
                    // comes from f0_2.b with the same constant the error card uses.
                    Buttons.outlinedButton(onDangerAction, androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f), false, null,
                            f0_2.b(androidx.compose.ui.graphics.a_2.d(4293870660L), recorder, 13), null, null, null,
                            null, ProfileComposables.dangerButtonContent, recorder, 805306416, 492)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(modifierRoot, buttonSize), recorder,
                            6)
                    // Closes the form branch group opened right after the loading check. The
                    // loading branch closes its own group, so exactly one of the two runs on each
                    // pass.
                    recorder.endGroup(false)
                }
                // The loading path and the form path both reach these two calls before render
                // returns.
                kotlin.text.a_2.w(recorder, false, true, false, false)
                kotlin.text.a_2.w(recorder, false, true, false, false)
                return
            }
        }
    }

    /**
     * Both variants unpack their arguments the same way: p1 as Insets, p2 as ComposeHost, p3 as a
     * Number truncated by toInt. Both return Unit, and only render branches on variant. An
     * argument of the wrong type throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                render(p1 as Insets, p2 as ComposeHost, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as Insets, p2 as ComposeHost, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
