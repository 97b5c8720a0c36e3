package app.compose;

import components.GeneratedComponent;

import inject.CachedProvider;
import inject.Provider;

import retained.ActivityRetainedComponent;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2, GeneratedComponent {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        // The raw provider builds a new lifecycle on each get. The CachedProvider wrapper decides
        // how many instances this component hands out.
        this.lifecycleProvider = CachedProvider.wrap(new ComponentBuilderProvider());
    }
}
