/*
 * Serves as the activity-retained component. It hands out a builder whose build() yields a
 * HiltViewModelModule as the activity component, and it exposes a retained lifecycle taken from a
 * RetainedLifecycleImpl supplier.
 */
package app.compose;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import inject.CachedProvider;
import inject.Provider;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.e_2, GeneratedComponent {
    /**
     * Self-reference so the anonymous builder below can pass this component on.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.lifecycleProvider = CachedProvider.wrap(new ComponentBuilderProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity argument is not kept; the builder carries no state, so build()
                // depends only on the two components.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build() makes a new HiltViewModelModule over the same singleton and
                // retained components.
                return new HiltViewModelModule(singletonComponentImpl, activityRetainedComponentImpl);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the supplier behind lifecycleProvider returns a
        // RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
