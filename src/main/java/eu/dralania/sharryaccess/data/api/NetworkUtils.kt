/*
 * Builds the HTTP stack for AccessApi. createOkHttpClient assembles an OkHttpClient with request
 * logging, a certificate transparency check, any extra interceptors from the caller, debug
 * inspection tools and fixed timeouts, then adds a last interceptor that stamps every request with
 * fixed headers and a fresh trace id. createAccessApiInstance puts such a client behind Retrofit
 * with a reflection-based Moshi converter, so the client has to be built first and passed in.
 */
package eu.dralania.sharryaccess.data.api

import com.babylon.certificatetransparency.certificateTransparencyInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.mitanix.base.device.BaseApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Used for the connect, read and write timeouts below, so each of them is 60 seconds.
 */
const val TIMEOUT_IN_SECONDS = 60L

fun createAccessApiInstance(okHttpClient: OkHttpClient, apiUrl: String): AccessApi {
    return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .build()
            .create(AccessApi::class.java)
}


fun createOkHttpClient(apiToken: String, baseApiUrl: String, enableHttpLogs: Boolean, interceptors: List<Interceptor>? ): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val interceptor = HttpLoggingInterceptor()
    interceptor.level = if (enableHttpLogs) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    // Application interceptors run in the order they are added, so this logger sees each request
    // before the header interceptor at the end adds its headers. The certificate transparency
    // pattern puts "*." in front of baseApiUrl, so that value has to be a host name, not a URL
    // with a scheme.
    builder.addInterceptor(interceptor)
            .addNetworkInterceptor(certificateTransparencyInterceptor {
                +"*.$baseApiUrl"
            })

    interceptors?.forEach {
        builder.addInterceptor(it)
    }

    if (enableHttpLogs) {
        builder.addNetworkInterceptor(StethoInterceptor())
    }

    // Chucker reads BaseApp.instance here, so the app instance must be set before this client is
    // built with logging on.
    if (enableHttpLogs) {
        builder.addInterceptor(
                ChuckerInterceptor.Builder(BaseApp.instance)
                        .build())
    }

    return builder.connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {

                    // The body and method are carried over unchanged, so only the headers differ
                    // on the rebuilt request.
                    val body = chain.request().body
                    val method = chain.request().method

                    val requestBuilder = chain.request()
                            .newBuilder()
                            .addHeader("Application-Token", apiToken)
                            .addHeader("Platform", "Android")
                            .addHeader("Connection", "close")
                            .addHeader("Accept", "application/json")

                    // A new id is made on every pass through this interceptor, so each call gets
                    // its own trace header. addHeader appends rather than replaces, so a header
                    // the request already has is sent twice.
                    val uuid = UUID.randomUUID().toString()
                    requestBuilder.addHeader("X-Dralania-Trace-Id", uuid)

                    return chain.proceed(requestBuilder
                            .method(method, body)
                            .build())
                }
            }
            )
            .build()
}
