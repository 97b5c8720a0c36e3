/*
 * Acts as the activity-level component and as the entry point for Hilt's default view-model
 * factories. It stores the singleton and retained components and reports the fourteen view-model
 * class names Hilt may build. It pairs that key set with a ViewModelComponentBuilderImpl over the
 * same two components. It also performs MainActivity's member injection from the singleton
 * component.
 */
package app.compose;

import collect.KeySet;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.components.ActivityComponent;

import modules.ViewModelComponentBuilderImpl;

import ru.velrovia.app.MainActivity;

import java.util.Set;

public final class HiltViewModelModule implements DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent, GeneratedComponent, ViewModelKeysProvider {
    public final SingletonComponentImpl component;
    /**
     * Holds the activity-retained component passed to the constructor; both component builders
     * below receive it.
     */
    public final ActivityRetainedComponentImpl savedStateHandleHolder;

    public HiltViewModelModule(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.component = singletonComponentImpl;
        this.savedStateHandleHolder = activityRetainedComponentImpl;
    }

    /**
     * Builds a fresh 14-entry KeySet on each call, in the same order as ActivityCImpl's ids 0 to
     * 13. Six keys are written directly at indices 0 to 5, then eight are copied from strArr into
     * indices 6 to 13. Adding a view model means raising the array sizes, the copy count and the
     * count passed to fromArray.
     */
    public final KeySet viewModelClassKeys() {
        final String[] strArr = {"ru.velrovia.app.ui.screen.music.MusicViewModel", "ru.velrovia.app.ui.screen.notifications.NotificationsViewModel", "ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel", "ru.velrovia.app.ui.screen.profile.ProfileViewModel", "ru.velrovia.app.ui.screen.reader.ReaderViewModel", "ru.velrovia.app.ui.screen.auth.RegisterViewModel", "ru.velrovia.app.ui.screen.profile.UserProfileViewModel", "ru.velrovia.app.ui.screen.users.UsersViewModel"};
        int sizeHint = KeySet.sizeHint;
        Object[] keys = new Object[14];
        keys[0] = "ru.velrovia.app.ui.screen.books.BookDetailViewModel";
        keys[1] = "ru.velrovia.app.ui.screen.books.BooksViewModel";
        keys[2] = "ru.velrovia.app.ui.screen.chat.ChatViewModel";
        keys[3] = "ru.velrovia.app.ui.screen.chat.ChatsListViewModel";
        keys[4] = "ru.velrovia.app.ui.screen.feed.FeedViewModel";
        keys[5] = "ru.velrovia.app.ui.screen.auth.LoginViewModel";
        // The remaining eight keys follow the first six.
        System.arraycopy(strArr, 0, keys, 6, 8);
        return KeySet.fromArray(14, keys);
    }

    @Override
    public Set<String> getViewModelKeys() {
        return viewModelClassKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(component, savedStateHandleHolder);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call uses a new key set and a new component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** MainActivity's member injection. */
    public void injectMainActivity(MainActivity activity) {
        // The value comes from contextProvider, which yields the PreferencesManager (id 0).
        activity.preferencesManager = (preferences.PreferencesManager) component.contextProvider.get();
    }
}
