package eu.dralania.sharrylogger.api

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The log server: the setting swp.server.url plus the path of the app's BuildConfig.LOG_API_URL.
 */
val LOG_API_URL: String = System.getProperty("swp.server.url", "http://127.0.0.1:8089/") + "api/v1/"

fun createLogApiInstance(okHttpClient: OkHttpClient): LogApi {
    return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .baseUrl(LOG_API_URL)
        .client(okHttpClient)
        .build()
        .create(LogApi::class.java)
}

fun createOkHttpClient(context: Context, apiToken: String, enableHttpLogs: Boolean): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Application-Token", apiToken).build())
        }
        .addInterceptor(HttpLoggingInterceptor().apply {
            level = if (enableHttpLogs) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        .build()
}
