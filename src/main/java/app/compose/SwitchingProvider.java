/*
 * Builds one application-level object chosen by a fixed id, reading its dependencies from the
 * sibling providers of the owning SingletonComponentImpl. Ids 2 to 6 make up the network stack
 * through the ApiModule factories. Id 0 yields the PreferencesManager, and ids 1 and 7 to 12 yield
 * the repositories built on the API instance.
 */
package app.compose;

import android.content.Context;

import com.google.gson.Gson;

import inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import preferences.PreferencesManager;

import app.remote.BooksRepository;
import app.remote.ChatRepository;
import app.remote.VelroViaRepository;
import app.remote.MusicRepository;
import app.remote.NotificationsRepository;
import app.remote.PostRepository;
import app.remote.ProfileRepository;

import retrofit2.Retrofit;

import ru.velrovia.app.data.api.ApiModule_ProvideCookieJarFactory;
import ru.velrovia.app.data.api.ApiModule_ProvideVelroViaApiFactory;
import ru.velrovia.app.data.api.ApiModule_ProvideGsonFactory;
import ru.velrovia.app.data.api.ApiModule_ProvideOkHttpClientFactory;
import ru.velrovia.app.data.api.ApiModule_ProvideRetrofitFactory;
import ru.velrovia.app.data.api.VelroViaApi;

import dagger.internal.Preconditions;

public final class SwitchingProvider implements Provider {
    public final SingletonComponentImpl singletonComponentImpl;
    /**
     * Selects the case in get(); valid values are 0 to 12.
     */
    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        final SingletonComponentImpl singletonComponentImpl = this.singletonComponentImpl;
        final int id = this.id;
        // Example: the first get() on id 1 asks for the API (id 2), which asks for Retrofit (id
        // 3), which asks for the OkHttp client (id 4) and Gson (id 6). The client in turn asks for
        // the cookie jar (id 5) and PreferencesManager (id 0). A new dependency must not point
        // back up this chain, or the calls would recurse without end.
        switch (id) {
            case 0:
                Context context = singletonComponentImpl.applicationContextModule.applicationContext;
                // Throws if the module's application context is null, rather than passing null on.
                Preconditions.checkNotNullFromProvides(context);
                return new PreferencesManager(context);
            case 1:
                // Every repository takes the API instance from velroViaApiProvider. Id 8
                // additionally needs the application context.
                return new BooksRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            case 2:
                return ApiModule_ProvideVelroViaApiFactory.provideVelroViaApi((Retrofit) singletonComponentImpl.retrofitProvider.get());
            case 3:
                return ApiModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) singletonComponentImpl.okHttpClientProvider.get(), (Gson) singletonComponentImpl.gsonProvider.get());
            case 4:
                return ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient((CookieJar) singletonComponentImpl.cookieJarProvider.get(), (PreferencesManager) singletonComponentImpl.contextProvider.get());
            case 5:
                return ApiModule_ProvideCookieJarFactory.provideCookieJar();
            case 6:
                return ApiModule_ProvideGsonFactory.provideGson();
            case 7:
                return new ChatRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            case 8:
                VelroViaApi velroViaApi = (VelroViaApi) singletonComponentImpl.velroViaApiProvider.get();
                Context context2 = singletonComponentImpl.applicationContextModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context2);
                return new PostRepository(velroViaApi, context2);
            case 9:
                return new MusicRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            case 10:
                return new NotificationsRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            case 11:
                return new ProfileRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            case 12:
                return new VelroViaRepository((VelroViaApi) singletonComponentImpl.velroViaApiProvider.get());
            default:
                // Any id outside 0 to 12 fails here, with the id as the message.
                throw new AssertionError(id);
        }
    }
}
