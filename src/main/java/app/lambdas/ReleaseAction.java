/*
 * One DisposeHandle type releases many kinds of resources: the int kind chosen at construction
 * selects a branch in dispose, and target is cast to the type that branch expects. A kind that
 * does not match its target's type fails with ClassCastException when dispose runs, not when the
 * object is built. Kinds 0 to 11 each pick a specific case; every other value, negatives included,
 * falls to the default branch, which expects a PlayerState.
 */
package app.lambdas;

import androidx.activity.Cancellable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.l1_2;

import app.common.Icons;
import app.effects.EffectHost;
import app.lazy.LazyItemState;
import app.lazy.PinnedItemList;
import app.player.PlayerState;
import app.playback.PlaybackEngine;
import app.playback.PlayerApi;
import app.registry.RegistryEntry;
import app.registry.RegistryEntryHandle;
import app.runtime.CompositionHandle;
import app.runtime.DisposeHandle;
import app.runtime.MutableStateHolder;
import app.subcompose.NodeState;
import app.subcompose.SubcomposeManager;
import app.subcompose.SubcomposeState;
import app.window.DialogWindow;
import app.window.ReadingStatusKeySelector;
import app.worker.notify.ConversationsUi;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;

public final class ReleaseAction implements DisposeHandle {
    public final int kind;
    public final Object target;

    public ReleaseAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which resource this instance releases
    @Override
    public final void dispose() {
        Unit unit;
        int i = kind;
        int index = 0;
        Object target = this.target;
        switch (i) {
            case 0:
                ConversationsUi launcher = ((LauncherHolder) target).launcher;
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // An empty holder means the launcher was never set, so the release reports that
                // instead of passing silently.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized".toString());
                }
                return;
            case 1:
                Iterator it = ((BackCallback) target).b.iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel();
                }
                return;
            case 2:
                ((LazyItemState) target).pinnedHandle = null;
                return;
            case 3:
                PinnedItemList pinnedItems = (PinnedItemList) target;
                // The count is read once before the loop, so release is called exactly as many
                // times as there were items at entry, whatever release does to the list.
                int count = pinnedItems.items.size();
                while (index < count) {
                    pinnedItems.release();
                    index++;
                }
                return;
            case 4:
                ((EffectHost) target).release();
                return;
            case 5:
                ((RegistryEntryHandle) ((RegistryEntry) target)).unregister();
                return;
            case 6:
                ((CompositionHandle) target).dispose();
                return;
            case 7:
                // The state holder's value is the subcompose state, and its manager owns every
                // node state and slot collection cleared below.
                Object manager = ((SubcomposeState) ((MutableStateHolder) target).getValue()).getManager();
                SubcomposeManager subcomposeManager = (SubcomposeManager) manager;
                LayoutNode node = subcomposeManager.root;
                // The root's flag is set before and cleared after the composition disposal and the
                // call on the node, bracketing that whole teardown.
                node.w = true;
                LinkedHashMap linkedHashMap = subcomposeManager.nodeStates;
                // Each slot's composition is disposed before the map is cleared; slots without a
                // composition are skipped.
                for (NodeState nodeState : (Collection<NodeState>) linkedHashMap.values()) {
                    CompositionHandle composition = nodeState.composition;
                    if (composition != null) {
                        composition.dispose();
                    }
                }
                node.J();
                node.w = false;
                linkedHashMap.clear();
                subcomposeManager.slotNodes.clear();
                // The counters are zeroed together with the emptied collections so both agree
                // before verifyState runs.
                subcomposeManager.precomposedCount = 0;
                subcomposeManager.reusableCount = 0;
                subcomposeManager.precomposedSlots.clear();
                subcomposeManager.verifyState();
                return;
            case 8:
                ((l1_2) target).a.invoke();
                return;
            case 9:
                DialogWindow dialog = (DialogWindow) target;
                dialog.dismiss();
                dialog.content.disposeComposition();
                return;
            case 10:
                ReadingStatusKeySelector readingStatusKeySelector = (ReadingStatusKeySelector) target;
                // The composition is disposed and the tree owner cleared before the view is
                // removed from the window manager immediately.
                readingStatusKeySelector.disposeComposition();
                Icons.setTreeOwner(readingStatusKeySelector, null);
                readingStatusKeySelector.windowManager.removeViewImmediate(readingStatusKeySelector);
                return;
            case 11:
                ((PlaybackEngine) ((PlayerApi) target)).release();
                return;
            default:
                // The engine is released only if present, and the field is nulled either way, so a
                // second dispose releases nothing further.
                PlayerState playerState = (PlayerState) target;
                PlaybackEngine engine = playerState.player;
                if (engine != null) {
                    engine.release();
                }
                playerState.player = null;
                return;
        }
    }
}
