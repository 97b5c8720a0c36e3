/*
 * Builds the view models of the app's screens for Hilt's view-model factory. The constructor
 * creates fourteen ViewModelSwitchingProviders, each bound to this component, the singleton
 * component and a fixed id. getHiltViewModelMap publishes them under fully qualified class names.
 * When the factory asks a provider for an instance, ViewModelSwitchingProvider switches on the id
 * and takes repositories from the singleton component. For the auth-related screens it takes a new
 * AuthRepository from newViewModelDependencies instead. No assisted view models are offered.
 */
package app.compose;

import com.google.gson.Gson;

import androidx.lifecycle.ViewModel;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import di.ViewModelComponent;

import preferences.PreferencesManager;

import remote.AuthRepository;

import ru.velrovia.app.data.api.VelroViaApi;

public final class ActivityCImpl implements ViewModelComponent, GeneratedComponent {
    public final ViewModelSwitchingProvider bookDetailViewModelProvider;
    public final ViewModelSwitchingProvider booksViewModelProvider;
    public final ViewModelSwitchingProvider chatViewModelProvider;
    public final ViewModelSwitchingProvider chatsListViewModelProvider;
    public final ViewModelSwitchingProvider feedViewModelProvider;
    public final ViewModelSwitchingProvider loginViewModelProvider;
    public final ViewModelSwitchingProvider musicViewModelProvider;
    public final ViewModelSwitchingProvider notificationsViewModelProvider;
    public final ViewModelSwitchingProvider profileSettingsViewModelProvider;
    public final ViewModelSwitchingProvider profileViewModelProvider;
    public final ViewModelSwitchingProvider readerViewModelProvider;
    public final ViewModelSwitchingProvider registerViewModelProvider;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ViewModelSwitchingProvider userProfileViewModelProvider;
    public final ViewModelSwitchingProvider usersViewModelProvider;

    /**
     * The retained component is accepted but not stored; only the singleton component is kept.
     * Each provider's id selects the matching case in ViewModelSwitchingProvider.get, so id 0 must
     * build BookDetailViewModel and id 13 UsersViewModel. The ids also follow the order of the
     * names in getHiltViewModelMap.
     */
    public ActivityCImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.bookDetailViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 0);
        this.booksViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 1);
        this.chatViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 2);
        this.chatsListViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 3);
        this.feedViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 4);
        this.loginViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 5);
        this.musicViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 6);
        this.notificationsViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 7);
        this.profileSettingsViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 8);
        this.profileViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 9);
        this.readerViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 10);
        this.registerViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 11);
        this.userProfileViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 12);
        this.usersViewModelProvider = new ViewModelSwitchingProvider(singletonComponentImpl, this, 13);
    }

    /** The view-model providers by class name, as Hilt's factory looks them up. */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A LinkedHashMap keeps the entries in the arrays' order, which is the id order 0 to 13.
        Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
        ViewModelSwitchingProvider[] providers = {bookDetailViewModelProvider, booksViewModelProvider, chatViewModelProvider, chatsListViewModelProvider, feedViewModelProvider, loginViewModelProvider, musicViewModelProvider, notificationsViewModelProvider, profileSettingsViewModelProvider, profileViewModelProvider, readerViewModelProvider, registerViewModelProvider, userProfileViewModelProvider, usersViewModelProvider};
        String[] names = {"books.BookDetailViewModel", "books.BooksViewModel", "chat.ChatViewModel", "chat.ChatsListViewModel", "feed.FeedViewModel", "auth.LoginViewModel", "music.MusicViewModel", "notifications.NotificationsViewModel", "settings.ProfileSettingsViewModel", "profile.ProfileViewModel", "reader.ReaderViewModel", "auth.RegisterViewModel", "profile.UserProfileViewModel", "users.UsersViewModel"};
        // The two arrays are paired by index, so providers[i] and names[i] must describe the same
        // view model. For i = 0 the key becomes
        // ru.velrovia.app.ui.screen.books.BookDetailViewModel and the value is the provider with
        // id 0. These keys must match the set returned by HiltViewModelModule.viewModelClassKeys.
        for (int i = 0; i < providers.length; i++) {
            // The double cast is unchecked and only changes the static type; the provider object
            // itself is what gets stored.
            map.put("ru.velrovia.app.ui.screen." + names[i], (Provider<ViewModel>) (Provider<?>) providers[i]);
        }
        return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // An immutable empty map: none of the view models here is built through assisted
        // injection.
        return Collections.emptyMap();
    }

    /**
     * Builds a new AuthRepository on every call from the singleton component's API,
     * PreferencesManager and Gson providers. Ids 5, 9 and 11 each call it, so the login, profile
     * and register view models never share one AuthRepository object.
     */
    public static AuthRepository newViewModelDependencies(ActivityCImpl activityCImpl) {
        return new AuthRepository((VelroViaApi) activityCImpl.singletonComponentImpl.velroViaApiProvider.get(), (PreferencesManager) activityCImpl.singletonComponentImpl.contextProvider.get(), (Gson) activityCImpl.singletonComponentImpl.gsonProvider.get());
    }
}
