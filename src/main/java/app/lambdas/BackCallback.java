/*
 * Back-press callback whose handler reads a function from a state holder on each call and invokes
 * it, so the action can change without registering a new callback.
 */
package app.lambdas;

import androidx.activity.OnBackPressedCallback;

import app.runtime.BooleanStateHolder;
import app.runtime.MutableStateHolder;

import kotlin.jvm.functions.Function0;

public final class BackCallback extends OnBackPressedCallback {
    public final MutableStateHolder onBackAction;

    public BackCallback(BooleanStateHolder state, boolean enabled) {
        super(enabled);
        this.onBackAction = state;
    }

    @Override
    public final void a() {
        ((Function0) this.onBackAction.getValue()).invoke();
    }
}
