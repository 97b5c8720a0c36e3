package ru.velrovia.app.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;
import javax.inject.Provider;
import retrofit2.Retrofit;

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
public final class ApiModule_ProvideVelroViaApiFactory implements Factory<VelroViaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVelroViaApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelroViaApi get() {
    return provideVelroViaApi(retrofitProvider.get());
  }

  public static ApiModule_ProvideVelroViaApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVelroViaApiFactory(retrofitProvider);
  }

  public static VelroViaApi provideVelroViaApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideVelroViaApi(retrofit));
  }
}
