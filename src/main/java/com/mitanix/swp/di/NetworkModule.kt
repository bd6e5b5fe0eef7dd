/*
 * Builds the app's Koin network graph: one OkHttpClient, one Moshi and one Retrofit bound to
 * apiUrl, the analytics instance, and a singleton for each API interface created from that
 * Retrofit. Each single is built on its first request and reused after that, so every API shares
 * one client, one interceptor chain and one set of certificate pins. A request goes from the
 * Retrofit interface through Retrofit into the OkHttpClient, where App's interceptor runs on it.
 * The Retrofit definition resolves the client and Moshi definitions from the same Koin graph, so
 * both must be declared in it.
 */
package com.mitanix.swp.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_elevators.data.api.ElevatorApi
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_transport.data.api.PublicTransportApi
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_report.data.ReportApi
import com.mitanix.feature_tutorial.data.api.TutorialApi
import com.mitanix.swp.BuildConfig
import com.mitanix.swp.device.App
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The building's API: BuildConfig.API_URL_BUILDING, or this machine where the setting swp.server.url
 * points it there.
 */
private val apiUrl: String = System.getProperty("swp.server.url") ?: "https://${BuildConfig.API_URL_BUILDING}/"

/**
 * OkHttp with App's Access-Token interceptor and App's certificate pins on the API's host (when any
 * are given), Moshi, Retrofit on the building's API, every API interface of the app's modules, and
 * Firebase analytics.
 */
internal val networkModule = module {
    // The client is configured only when the Application is an App; any other Application class
    // gets a plain client with neither the token interceptor nor pins.
    single {
        OkHttpClient.Builder()
            .apply {
                (androidApplication() as? App)?.let { app ->
                    addInterceptor(app.accessTokenInterceptor)
                    // Blank pins are dropped first, and if none remain no pinner is set at all.
                    // The pins apply only to the host parsed from apiUrl, so requests to other
                    // hosts are not pinned; toHttpUrl throws if apiUrl is not a valid HTTP URL.
                    app.certificatePins.filter { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let { pins ->
                        certificatePinner(CertificatePinner.Builder().add(apiUrl.toHttpUrl().host, *pins.toTypedArray()).build())
                    }
                }
            }
            .build()
    }
    // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, honouring constructor
    // defaults and nullability.
    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    // Retrofit requires the base URL's path to end in '/'; the default value ends in one, while a
    // swp.server.url value is used exactly as given.
    single {
        Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }
    single { FirebaseAnalytics.getInstance(androidContext()) }

    // Each interface gets its own proxy from the shared Retrofit through api(), so all
    // twenty-eight share its client and its converter.
    single { api<BaseAuthApi>() }
    single { api<CompanyApi>() }
    single { api<PhotoUploadApi>() }
    single { api<PushApi>() }
    single { api<AboutApi>() }
    single { api<AccessApi>() }
    single { api<ParkingApi>() }
    single { api<CanteenApi>() }
    single { api<ElevatorApi>() }
    single { api<EventApi>() }
    single { api<ForumAllApi>() }
    single { api<ForumCommentApi>() }
    single { api<MarketApi>() }
    single { api<NewsApi>() }
    single { api<PostApi>() }
    single { api<SpecialOfferApi>() }
    single { api<InviteApi>() }
    single { api<MetricsApi>() }
    single { api<NeighboursApi>() }
    single { api<PollApi>() }
    single { api<ReservationApi>() }
    single { api<SettingsApi>() }
    single { api<PublicTransportApi>() }
    single { api<AuthApi>() }
    single { api<DashboardApi>() }
    single { api<ProfileApi>() }
    single { api<ReportApi>() }
    single { api<TutorialApi>() }
}

private inline fun <reified T> Scope.api(): T = get<Retrofit>().create(T::class.java)
