/*
 * Collects a flow of booleans and starts or stops text input for a field: true while the field is
 * active opens input with the stored handler, listener, options and config, and anything else
 * stops it.
 */
package app.text.input;

import app.flow.Collector;
import app.ime.ImeConfig;
import app.ime.ImeOptions;
import app.ime.InputHandler;
import app.ime.InputListener;
import app.support.StringResources;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ToggleCollector implements Collector {
    public final FieldState owner;
    public final InputHandler handler;
    public final InputListener listener;
    public final ImeOptions options;
    public final ImeConfig config;

    public ToggleCollector(FieldState owner, InputHandler handler, InputListener listener, ImeOptions options, ImeConfig config) {
        this.owner = owner;
        this.config = config;
        this.options = options;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value must be a non-null Boolean; a true value for an inactive field still stops
        // input.
        boolean z = (Boolean) value;
        FieldState fieldState = this.owner;
        if (z && fieldState.isActive()) {
            ImeOptions imeOptions = this.options;
            ImeConfig imeConfig = this.config;
            StringResources.startInput(fieldState, this.handler, this.listener, imeOptions, imeConfig);
        } else {
            StringResources.stopInput(fieldState);
        }
        // Returns Unit directly, so each emission completes without suspending.
        return Unit.INSTANCE;
    }
}
