/*
 * Builds the logger's own HTTP stack: an OkHttpClient that stamps every request with the
 * application token, and a Retrofit LogApi over it bound to LOG_API_URL.
 */
package eu.dralania.sharrylogger.api

import android.content.Context
import com.mitanix.swp.BuildConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The log server: the app's BuildConfig.LOG_API_URL, or, where the setting swp.server.url points it
 * at this machine, that URL with the same path.
 */
val LOG_API_URL: String = System.getProperty("swp.server.url")?.let { it + "api/v1/" } ?: BuildConfig.LOG_API_URL

/**
 * A fresh Moshi and Retrofit are built on each call; the client is passed in so that
 * createOkHttpClient can supply it.
 */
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
            // The token interceptor runs first, so BODY logging sees requests with the
            // Application-Token header already set, along with request and response bodies.
            level = if (enableHttpLogs) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        .build()
}
