/*
 * Wraps a ScrollableTarget so the forward and backward checks come from derived values over the
 * text scroller, while scroll progress, raw deltas and scroll calls pass straight to the wrapped
 * target.
 */
package app.text.input;

import app.common.Icons;
import app.mutation.MutationPriority;
import app.runtime.DerivedValue;
import app.scroll.ScrollableTarget;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScrollableDelegate implements ScrollableTarget {
    public final ScrollableTarget delegate;
    public final DerivedValue canScrollForward;
    public final DerivedValue canScrollBackward;

    public ScrollableDelegate(ScrollableTarget scrollableTarget, TextScroller scroller) {
        this.delegate = scrollableTarget;
        // ScrollCheck gets 1 for the forward value and 0 for the backward value.
        this.canScrollForward = Icons.derivedOf(new ScrollCheck(scroller, 1));
        this.canScrollBackward = Icons.derivedOf(new ScrollCheck(scroller, 0));
    }

    @Override
    public final boolean canScrollForward() {
        // Reads the derived value on each call and unboxes it; a null value would throw
        // NullPointerException.
        return (Boolean) this.canScrollForward.getValue();
    }

    @Override
    public final boolean canScrollBackward() {
        return (Boolean) this.canScrollBackward.getValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        return this.delegate.dispatchRawDelta(delta);
    }

    @Override
    public final Object scroll(MutationPriority priority, Function2 function2, Continuation continuation) {
        return this.delegate.scroll(priority, function2, continuation);
    }
}
