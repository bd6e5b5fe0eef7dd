package com.mitanix.baseapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel
import com.squareup.moshi.Moshi
import eu.dralania.sharryaccess.DralaniaAccess
import io.noties.markwon.Markwon
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.StubServer
import stubs.server.UserServer
import java.net.URI

/**
 * What the app's DI (swp/di) gives this layer, built from the same classes without App: the
 * encrypted preferences, the repositories, Firebase analytics (on the FirebaseApp of the app's values)
 * and the API interfaces on Retrofit/OkHttp/Moshi against the setting swp.server.url, with App's
 * interceptor that sends the signed-in user's access token; and the app family that App sets up.
 */
object BaseAppTestModule {

    /** The Retrofit the API interfaces are created from, for the modules above baseapp. */
    lateinit var retrofit: Retrofit

    /**
     * App's interceptor: the access token of the signed-in user of the app state that Koin holds now
     * (also for the door-access library, which keeps the client of its first init).
     */
    val accessTokenInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
        val appState = GlobalContext.get().get<AppStateRepository>().appState
        if (appState.authState.isSignedIn()) appState.apiToken?.accessToken?.let { request.addHeader("Access-Token", it) }
        chain.proceed(request.build())
    }

    fun start(context: Context) {
        StubServer.start()
        BuildingConfig.appFamily = AppFamily.SLG
        AndroidKeyStoreStandIn.install()
        val preferences = EncryptedSharedPreferences.create(
            context, "test",
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
        preferences.edit().clear().commit()
        // The app's Firebase, from its values as Firebase's start-up provider starts it; the JVM keeps
        // its own handler of uncaught exceptions (see AppTestRunner).
        Thread.getDefaultUncaughtExceptionHandler().let {
            FirebaseApp.initializeApp(context)
            Thread.setDefaultUncaughtExceptionHandler(it)
        }
        val appStateRepository = AppStateRepository()
        val client = OkHttpClient.Builder().addInterceptor(accessTokenInterceptor).build()
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("swp.server.url", "http://127.0.0.1:8089/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
        startKoin {
            modules(module {
                single { preferences }
                single { appStateRepository }
                single { SignedInUserRepository() }
                single { CompanyDetailRepository() }
                single { retrofit.create(BaseAuthApi::class.java) }
                single { retrofit.create(CompanyApi::class.java) }
                single { retrofit.create(PhotoUploadApi::class.java) }
                single { retrofit.create(PushApi::class.java) }
                single { FirebaseAnalytics.getInstance(context) }
                single { Markwon.create(context) }
                viewModel { InternetConnectionErrorViewModel() }
            })
        }
    }

    /** Signs [user] in as the app does after sign-in: the session's token in the app state. */
    fun signIn(user: UserServer.User, session: UserServer.Session) {
        val appStateRepository = GlobalContext.get().get<AppStateRepository>()
        appStateRepository.save(
            appStateRepository.appState.copy(
                authState = AuthState.VERIFIED,
                signedInUserId = user.id,
                apiToken = Token(session.accessToken, session.refreshToken, session.expires.toString())
            )
        )
        settle { appStateRepository.appState.apiToken?.accessToken == session.accessToken }
    }

    /**
     * Starts door access with the HID card as App.initAccess does: the access API on the one server
     * URL, the signed-in user's session header; then waits for the SDK.
     */
    fun startHidAccess(context: Context, logCallback: KibanaMessageCallback, userIdCallback: () -> String?) {
        val url = System.getProperty("swp.server.url", "http://127.0.0.1:8089/")
        DralaniaAccess.init(
            apiToken = "app-token", apiUrl = url + "en/api/v7/", baseApiUrl = URI(url).host,
            isBluetoothAccessEnabled = true, accessLockServiceCodes = listOf(1, 2),
            cardProviders = listOf(CardProvider.HID), buildingName = "Test tower",
            versionName = "1.0", versionCode = 1,
            interceptors = listOf(accessTokenInterceptor),
            logCallback = logCallback,
            sharedPreferences = context.getSharedPreferences("access", 0),
            appName = "Test", channelId = "access", notificationIconDrawableRes = android.R.drawable.ic_lock_lock,
            openDoorStringRes = android.R.string.ok, notificationMessageRes = android.R.string.ok,
            userIdCallback = userIdCallback
        )
        settle { CardProvider.HID.accessManager.isSdkInitialized() }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Launches [activity] as Android would, for [closeActivities] to destroy after the test. */
    fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(activity, intent).setup().also { launched += it }

    /**
     * Destroys what [launch] opened, before Koin stops. An activity left alive goes on laying out in
     * later tests, binding views from their Koin, and a detail screen reveals itself from a background
     * thread 1.2 s after it opens, which could post to the main looper while the next test is set up.
     */
    fun closeActivities() {
        launched.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        launched.clear()
    }

    /**
     * Runs the main looper until [done] holds (at most 15 s, for a loaded machine). A paused
     * choreographer (the app's tests pause it) draws one frame a step, as the clock moves on.
     */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        val looper = shadowOf(Looper.getMainLooper())
        val step = { if (ShadowChoreographer.isPaused()) looper.idleFor(ShadowChoreographer.getFrameDelay()) else looper.idle() }
        do {
            step()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
        step()
    }
}
