/*
 * Creates a new view model chosen by its id on each get(). It takes repositories, preferences and
 * Gson from the singleton component, and AuthRepository instances from
 * ActivityCImpl.newViewModelDependencies. The id order 0 to 13 matches both the names in
 * ActivityCImpl.getHiltViewModelMap and HiltViewModelModule's key set. View models are not cached
 * here, while repositories come from the singleton providers, so screens that ask the same
 * provider receive whatever it returns.
 */
package app.compose;

import com.google.gson.Gson;

import inject.Provider;

import preferences.PreferencesManager;

import app.remote.BooksRepository;
import app.remote.ChatRepository;
import app.remote.VelroViaRepository;
import app.remote.MusicRepository;
import app.remote.NotificationsRepository;
import app.remote.PostRepository;
import app.remote.ProfileRepository;

import ru.velrovia.app.ui.screen.auth.LoginViewModel;
import ru.velrovia.app.ui.screen.auth.RegisterViewModel;
import ru.velrovia.app.ui.screen.books.BookDetailViewModel;
import ru.velrovia.app.ui.screen.books.BooksViewModel;
import ru.velrovia.app.ui.screen.chat.ChatViewModel;
import ru.velrovia.app.ui.screen.chat.ChatsListViewModel;
import ru.velrovia.app.ui.screen.feed.FeedViewModel;
import ru.velrovia.app.ui.screen.music.MusicViewModel;
import ru.velrovia.app.ui.screen.notifications.NotificationsViewModel;
import ru.velrovia.app.ui.screen.profile.ProfileViewModel;
import ru.velrovia.app.ui.screen.profile.UserProfileViewModel;
import ru.velrovia.app.ui.screen.reader.ReaderViewModel;
import ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel;
import ru.velrovia.app.ui.screen.users.UsersViewModel;

public final class ViewModelSwitchingProvider implements Provider {
    public final SingletonComponentImpl singletonComponentImpl;
    /**
     * Used only by ids 5, 9 and 11, which pass it to newViewModelDependencies.
     */
    public final ActivityCImpl activityCImpl;
    public final int id;

    public ViewModelSwitchingProvider(SingletonComponentImpl singletonComponentImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        final ActivityCImpl activityCImpl = this.activityCImpl;
        SingletonComponentImpl singletonComponentImpl = this.singletonComponentImpl;
        int id = this.id;
        // Ids 0, 1 and 10 all read bookRepositoryProvider; 2, 3, 12 and 13 read
        // chatRepositoryProvider; 9, 12 and 13 read userProfileRepositoryProvider.
        switch (id) {
            case 0:
                return new BookDetailViewModel((BooksRepository) singletonComponentImpl.bookRepositoryProvider.get());
            case 1:
                return new BooksViewModel((BooksRepository) singletonComponentImpl.bookRepositoryProvider.get());
            case 2:
                return new ChatViewModel((ChatRepository) singletonComponentImpl.chatRepositoryProvider.get());
            case 3:
                return new ChatsListViewModel((ChatRepository) singletonComponentImpl.chatRepositoryProvider.get());
            case 4:
                return new FeedViewModel((PostRepository) singletonComponentImpl.feedRepositoryProvider.get());
            case 5:
                return new LoginViewModel(ActivityCImpl.newViewModelDependencies(activityCImpl));
            case 6:
                return new MusicViewModel((MusicRepository) singletonComponentImpl.musicRepositoryProvider.get());
            case 7:
                return new NotificationsViewModel((NotificationsRepository) singletonComponentImpl.notificationsRepositoryProvider.get());
            case 8:
                return new ProfileSettingsViewModel((ProfileRepository) singletonComponentImpl.profileSettingsRepositoryProvider.get());
            case 9:
                // Takes four inputs: the VelroViaRepository, a new AuthRepository, the
                // PreferencesManager from contextProvider and the Gson from gsonProvider.
                return new ProfileViewModel((VelroViaRepository) singletonComponentImpl.userProfileRepositoryProvider.get(), ActivityCImpl.newViewModelDependencies(activityCImpl), (PreferencesManager) singletonComponentImpl.contextProvider.get(), (Gson) singletonComponentImpl.gsonProvider.get());
            case 10:
                return new ReaderViewModel((BooksRepository) singletonComponentImpl.bookRepositoryProvider.get());
            case 11:
                return new RegisterViewModel(ActivityCImpl.newViewModelDependencies(activityCImpl));
            case 12:
                // userProfileRepositoryProvider supplies a VelroViaRepository, as the cast shows,
                // and this view model also takes the shared chat repository.
                return new UserProfileViewModel((VelroViaRepository) singletonComponentImpl.userProfileRepositoryProvider.get(), (ChatRepository) singletonComponentImpl.chatRepositoryProvider.get());
            case 13:
                // Same two inputs as id 12.
                return new UsersViewModel((VelroViaRepository) singletonComponentImpl.userProfileRepositoryProvider.get(), (ChatRepository) singletonComponentImpl.chatRepositoryProvider.get());
            default:
                // Ids outside 0 to 13 fail with the id as the message.
                throw new AssertionError(id);
        }
    }
}
