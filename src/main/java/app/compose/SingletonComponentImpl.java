/*
 * Holds the application-wide providers for preferences, networking and repositories. Each field
 * wraps a SwitchingProvider with its own id through CachedProvider.wrap, and those providers read
 * sibling fields when asked. The networking chain therefore resolves on demand: the API from
 * Retrofit, Retrofit from the OkHttp client and Gson, and the client from the cookie jar and
 * PreferencesManager. It also builds the activity-retained component.
 */
package app.compose;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import inject.CachedProvider;
import inject.Provider;

import modules.ApplicationContextModule;

public final class SingletonComponentImpl implements dagger.hilt.android.internal.managers.c_2, GeneratedComponent, ApplicationInjector {
    public final ApplicationContextModule applicationContextModule;
    public final Provider bookRepositoryProvider;
    public final Provider chatRepositoryProvider;
    public final Provider contextProvider;
    public final Provider cookieJarProvider;
    public final Provider feedRepositoryProvider;
    public final Provider velroViaApiProvider;
    public final Provider gsonProvider;
    public final Provider musicRepositoryProvider;
    public final Provider notificationsRepositoryProvider;
    public final Provider okHttpClientProvider;
    public final Provider profileSettingsRepositoryProvider;
    public final Provider retrofitProvider;
    /**
     * Self-reference so the anonymous retained-component builder can pass this component on.
     */
    public final SingletonComponentImpl singletonComponentImpl = this;
    public final Provider userProfileRepositoryProvider;

    /**
     * The wrap order differs from the id order, which works because the constructor calls no
     * get(); providers only read sibling fields when asked, after all fields are set. The field a
     * provider is stored in must match what its id builds: contextProvider, for instance, holds id
     * 0, which yields a PreferencesManager.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.contextProvider = CachedProvider.wrap(new SwitchingProvider(this, 0));
        this.cookieJarProvider = CachedProvider.wrap(new SwitchingProvider(this, 5));
        this.okHttpClientProvider = CachedProvider.wrap(new SwitchingProvider(this, 4));
        this.gsonProvider = CachedProvider.wrap(new SwitchingProvider(this, 6));
        this.retrofitProvider = CachedProvider.wrap(new SwitchingProvider(this, 3));
        this.velroViaApiProvider = CachedProvider.wrap(new SwitchingProvider(this, 2));
        this.bookRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 1));
        this.chatRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 7));
        this.feedRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 8));
        this.musicRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 9));
        this.notificationsRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 10));
        // profileSettingsRepositoryProvider yields a ProfileRepository and
        // userProfileRepositoryProvider a VelroViaRepository (ids 11 and 12).
        this.profileSettingsRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 11));
        this.userProfileRepositoryProvider = CachedProvider.wrap(new SwitchingProvider(this, 12));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not kept; build() does not depend on it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() returns a new retained component over this singleton component.
                return new ActivityRetainedComponentImpl(singletonComponentImpl);
            }
        };
    }
}
