/*
 * Supplies a new RetainedLifecycleImpl on each get(); ActivityRetainedComponentImpl wraps it for
 * its retained lifecycle.
 */
package app.compose;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import inject.Provider;

public final class ComponentBuilderProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
