/*
 * Supplies Hilt with a view-model component builder whose build step hands its two parent
 * components to a new ActivityCImpl.
 */
package modules;

import androidx.lifecycle.SavedStateHandle;

import app.compose.ActivityCImpl;
import app.compose.ActivityRetainedComponentImpl;
import app.compose.SingletonComponentImpl;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.ViewModelLifecycle;

/** Builds the view-model component for each view model Hilt creates. */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    /**
     * The singleton and activity-retained components are held only to pass into each component
     * built.
     */
    private final SingletonComponentImpl singletonComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * The handle is not stored. Returning this keeps Hilt's call chain going.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    /**
     * The lifecycle is likewise not stored, and the builder is returned for chaining.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    /**
     * Each build creates a fresh ActivityCImpl from the two parent components alone, without the
     * handle or lifecycle.
     */
    @Override
    public ActivityCImpl build() {
        return new ActivityCImpl(singletonComponentImpl, activityRetainedComponentImpl);
    }
}
