package ru.velrovia.app.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import preferences.PreferencesManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ApiModule_ProvideOkHttpClientFactory(Provider<CookieJar> cookieJarProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(cookieJarProvider.get(), preferencesManagerProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(Provider<CookieJar> cookieJarProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(cookieJarProvider, preferencesManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(CookieJar cookieJar, PreferencesManager preferencesManager) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideOkHttpClient(cookieJar, preferencesManager));
  }
}
