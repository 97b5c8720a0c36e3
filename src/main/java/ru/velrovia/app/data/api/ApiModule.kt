/*
 * Supplies the network stack as singletons in a chain: the cookie jar and PreferencesManager feed
 * the OkHttp client, the client and Gson feed Retrofit, and Retrofit builds the VelroViaApi
 * implementation, so all API calls share one cookie store and one client. The auth interceptor
 * runs before the logging one, so the logger sees the added Authorization header and redacts it.
 */
package ru.velrovia.app.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import preferences.PreferencesManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Hilt module for API-related dependencies
 *
 * Этот модуль отвечает за предоставление Retrofit интерфейсов API
 * и OkHttp клиентов для всего приложения. Он настраивает HTTP клиент
 * с аутентификацией на основе cookie, регистрацией запросов и настройкой JSON
 * сериализации/десериализации.
 *
 * Предоставляет экземпляр VelroViaApi.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Provides
    @Singleton
    fun provideCookieJar(): CookieJar {
        return object : CookieJar {
            /**
             * Cookies are kept only in memory and keyed by host alone, so every path and port of a
             * host shares one list.
             */
            private val cookieStore = mutableMapOf<String, List<Cookie>>()

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // A response replaces the whole list for its host: if cookies a and b were stored
                // and a later response sends only c, just c is kept.
                cookieStore[url.host] = cookies
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return cookieStore[url.host] ?: emptyList()
            }
        }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(cookieJar: CookieJar, preferencesManager: PreferencesManager): OkHttpClient {
        // The level is fixed here: with the property unset, BASE_URL equals the release URL and
        // nothing is logged.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // Bodies carry passwords and tokens: they are logged only away from production.
            level = if (AppConfig.BASE_URL == AppConfig.RELEASE_BASE_URL) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
            // Токен не должен попадать в лог
            redactHeader("Authorization")
        }

        // Interceptor to add Authorization header with Bearer token
        val authInterceptor = Interceptor { chain ->
            val originalRequest = chain.request()
            // The token is read on each request, so a token saved or cleared later applies to the
            // next call without rebuilding the client.
            val token = preferencesManager.token
            
            println("AuthInterceptor: token = ${if (token.isNotEmpty()) "***" else ""}")

            val requestWithAuth = if (token.isNotEmpty()) {
                val authHeader = "Bearer $token"
                originalRequest.newBuilder()
                    .header("Authorization", authHeader)
                    .build()
                    .also { println("AuthInterceptor: Adding Bearer token header") }
            } else {
                println("AuthInterceptor: No token available")
                originalRequest
            }

            chain.proceed(requestWithAuth)
        }

        return OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .create()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        // BASE_URL is read once here, so the velrovia.baseUrl property must be set before this
        // provider first runs; Retrofit requires the trailing slash that both URL constants have.
        return Retrofit.Builder()
            .baseUrl(AppConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideVelroViaApi(retrofit: Retrofit): VelroViaApi {
        return retrofit.create(VelroViaApi::class.java)
    }
}
