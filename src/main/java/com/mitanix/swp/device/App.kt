/*
 * Sets up the application process: it fills the global BuildingConfig, starts Koin, forces key
 * repositories to be created, creates the notification channel and starts the logger, then
 * observes settings and the signed-in user. Both observers lead into initAccess, which starts the
 * access library once, and only after settings, user permissions and a card provider all allow it;
 * it passes in the access-token interceptor, the log callback and the encrypted preferences. The
 * interceptor adds the signed-in user's token to each access request. The log callback forwards
 * every access event to the logger and a subset of them to Firebase Analytics. Credentials,
 * certificate pins and the logger database key come from native getters that the companion's
 * library load binds, and the class also supplies CameraX and WorkManager configuration, the app
 * locale, launcher shortcuts and a blurred splash drawable.
 */
package com.mitanix.swp.device

import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.work.Configuration

import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.data.extension.isAtLeastAndroidO
import com.mitanix.base.device.BaseApp
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DeepLinkType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.utils.Blur
import com.mitanix.baseapp.domain.utils.BlurFactor
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.BlackListedDeviceRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.swp.BuildConfig
import com.mitanix.swp.R
import com.mitanix.swp.di.listOfModules
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.createDeepLinkIntent

import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

import org.jetbrains.anko.shortcutManager
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * The repositories are Koin `inject` delegates, so each one is resolved on first access and must
 * not be touched before startKoin in onCreate has run.
 */
class App : BaseApp(), CameraXConfig.Provider, Configuration.Provider {

    // <editor-fold desc="Injected - Repositories">
    private val appStateRepository by inject<AppStateRepository>()
    internal val signedInUserRepository by inject<SignedInUserRepository>()
    internal val firebaseAnalytics by inject<FirebaseAnalytics>()

    private val settingsRepository by inject<SettingsRepository>()
    private val accessMessageRepository by inject<AccessMessageRepository>()
    private val blackListedDeviceRepository by inject<BlackListedDeviceRepository>()
    // </editor-fold>

    // <editor-fold desc="Injected - Others">
    private val encryptedSharedPreferences by inject<EncryptedSharedPreferences>()
    // </editor-fold>

    // <editor-fold desc="Specific configuration">
    override val appActivityClass: Class<*> = AppActivity::class.java
    override val actionServiceClass: Class<*> = ActionService::class.java
    // </editor-fold>

    // <editor-fold desc="Initialize">
    private fun setUpBuildingConfig() {
        with(BuildingConfig) {
            appVersionName = "4.0.6.4479-elmtower-play-release"
            // Built from the trimmed version name followed by " | 4479", so the shown version also
            // carries the version code.
            appVersion = "4.0.6.4479-elmtower-play-release".trim() + " | 4479"
            appName = "elmtower"
            // The string is parsed as epoch milliseconds, not as a date text.
            appBuildDate = DateTime("1660674824212".toLong())
            currency = "USD"
            timezone = "America/New_York"
            appLink = "elm-tower-app"
            dralaniaWebUrl = "https://www.vendor.example/"
            invitationEmail = "invite.to.elm-tower@vendor.example"
            buildingName = "ELM TOWER"
            longBuildingName = "Elm Tower Plaza"
            buildingGpsLat = BuildConfig.DRALANIA_GPS_LAT.toDouble()
            buildingGpsLng = BuildConfig.DRALANIA_GPS_LNG.toDouble()
            // valueOf needs an exact enum constant name and throws IllegalArgumentException
            // otherwise; the same holds for the uppercased environment below.
            appFamily = AppFamily.valueOf("SLG")
            // Splitting a single entry with no comma yields a one-element list, so
            // resolveSelectedLocale always has at least one supported locale to fall back to.
            supportedLanguages = "en_US".split(",").map { it.trim() }
            assetsRoot = "https://cdn.vendor.example/elm-tower"
            appDistribution = "play"
            environment = BuildingConfig.Environment.valueOf("prod".uppercase())
            isSampleApp = false
            accessFeatureAvailable = true
            elevatorsFeatureAvailable = false
            guestbookFeatureAvailable = true
            dashboardHome = true
            dashboardAmenities = true
            dashboardAbout = true
            dashboardProfile = true
            dashboardCentralButton = true
        }
    }
    // </editor-fold>

    // <editor-fold desc="Primary class">
    override fun onCreate() {
        super.onCreate()

        // Runs before anything else in onCreate, because initAccess, resolveSelectedLocale and the
        // shortcut code all read BuildingConfig.
        setUpBuildingConfig()

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(listOfModules)
        }

        // Calling hashCode reads the lazy delegate and so forces Koin to build the instance now,
        // right after startKoin, instead of on its first real use.
        appStateRepository.hashCode() // Don't remove this. It will ensure the initialization of Repository.
        signedInUserRepository.hashCode()
        firebaseAnalytics.let {
            it.hashCode()
            it.setUserProperty("app_info_complex", getString(R.string.app_name))
            it.setUserProperty("app_info_enviroment", "prod")
        }

        // The channel id "SWP notifications" is passed to DralaniaAccess.init as
        // notificationChannelId. The two strings must stay identical, and the channel has to exist
        // before access starts.
        createNotificationChannel2()

        // <editor-fold desc="Initialize">
        initLogger()
        // </editor-fold>

        // <editor-fold desc="Subscriptions">
        settingsRepository.entity.observeForever(::onSettingsChanged)
        // Both observers may fire as soon as they are registered if their LiveData already holds a
        // value; initAccess is guarded, so repeated or concurrent triggers start access only once.
        signedInUserRepository.entity.observeForever(::onUserChanged)

        val hardwareServiceStateChangedBroadcastReceiver =
            accessMessageRepository.hardwareServiceStateChangedBroadcastReceiver

        val stateChangeIntentFilter = IntentFilter()
        stateChangeIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        stateChangeIntentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        stateChangeIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        stateChangeIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)

        // The receiver is registered on the application context and stays registered for the whole
        // process; the only unregister call is in onTerminate.
        registerReceiver(hardwareServiceStateChangedBroadcastReceiver, stateChangeIntentFilter)
        // </editor-fold>
    }

    /**
     * On production devices the platform never calls onTerminate, so this cleanup only runs in
     * emulated processes.
     */
    override fun onTerminate() {
        try {
            // IllegalArgumentException is thrown when the receiver was never registered, and
            // UninitializedPropertyAccessException when the property behind it was never set; both
            // are deliberately swallowed so that super.onTerminate still runs.
            unregisterReceiver(accessMessageRepository.hardwareServiceStateChangedBroadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            // Ignored
        } catch (ex: UninitializedPropertyAccessException) {
            // Ignored
        }

        super.onTerminate()
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig();

    // WorkManager (the logger's and the photo uploads' workers) starts on first use with its
    // defaults, also where no start-up provider initialises it.
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
    // </editor-fold>

    // <editor-fold desc="Secure">
    companion object {
        // Used to load the 'native-lib' library on application startup.
        init {
            // The companion is initialized when the class loads, before any App instance is
            // constructed, so the external getters used by the property initializers below are
            // already bound; without it they throw UnsatisfiedLinkError.
            System.loadLibrary("native-lib")
        }
    }

    /**
     * These initializers run during construction, before onCreate, and each one makes a single
     * native call whose result is cached for the process.
     */
    override val apiToken = getNativeApiToken()
    override val apiSecret = getNativeApiSecret()
    override val logApiToken = getNativeLogApiToken()
    /**
     * The pins arrive as one string joined by "###", so "pinA###pinB" becomes the list ["pinA",
     * "pinB"].
     */
    override val certificatePins: List<String> = getNativeSslCertificatePins().split("###")

    /**
    * A native method that is implemented by the 'native-lib' native library,
    * which is packaged with this application.
    */
    private external fun getNativeApiToken(): String
    private external fun getNativeApiSecret(): String
    private external fun getNativeLogApiToken(): String
    private external fun getNativeSslCertificatePins(): String
    private external fun getNativeLoggerDatabaseEncryptionKey(): String
    override val loggerDatabaseEncryptionKey = getNativeLoggerDatabaseEncryptionKey()
    // </editor-fold>

    // <editor-fold desc="Public methods">
    override val selectedLocale: Locale by lazy { resolveSelectedLocale() }

    /**
     * Kept only in memory, so the flag resets to false on every new process.
     */
    private var permissionDialogShown = false
    override var permissionDialogAlreadyDisplayed: Boolean
        get() = permissionDialogShown
        set(value) { permissionDialogShown = value }

    /**
     * The result is cached through the lazy selectedLocale, so later system locale changes take
     * effect only in a new process. Example with supported ["en_US"]: device [fr_FR, en_GB] has no
     * exact match, but the language match on "en" returns en_US; device [de_DE] matches neither
     * way and falls back to Locale.US, which is supported.
     */
    override fun resolveSelectedLocale(): Locale {
        val currentLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration).let { locales ->
                (0 until locales.size()).mapNotNull { idx -> locales[idx] }
            }

        val supportedLocales = BuildingConfig.supportedLanguages.mapNotNull {
            Locale.forLanguageTag(it.replace("_", "-"))
        }

        // Device locales are checked in the user's preference order, and equality requires the
        // language, country and variant to match.
        var selectedLocale = currentLocales.find { supportedLocales.contains(it) }

        // If no exact locale is found, try a language match
        if (selectedLocale == null) {
            selectedLocale = supportedLocales.find { supportedLocale ->
                currentLocales.map { it.language }.contains(supportedLocale.language)
            }
        }

        // If no language match is found again, fall back to US, then Great Britain, then the first supported locale.
        if (selectedLocale == null) {
            selectedLocale = Locale.US
            if (!supportedLocales.contains(selectedLocale))
                selectedLocale = if (supportedLocales.contains(Locale.UK)) {
                    Locale.UK
                } else {
                    supportedLocales.first()
                }
        }

        return selectedLocale
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - OKHttp interceptors">
    internal val accessTokenInterceptor by lazy { Interceptor(::addAccessTokenHeader) }

    /**
     * Adds a Access-Token header on the fly to
     * all requests. It will enable the user to automatically authenticate on each request without applying a custom header per request.
     */
    private fun addAccessTokenHeader(chain: Interceptor.Chain): Response {
        // Used through accessTokenInterceptor, which initAccess hands to the access library, so
        // the header is applied to that library's HTTP calls.
        val requestBuilder = chain.request().newBuilder()

        // When the user is signed out, or signed in without a token, the request goes through
        // without the header.
        if (appStateRepository.appState.authState.isSignedIn()) {
            appStateRepository.appState.apiToken?.accessToken?.let {
                requestBuilder.addHeader("Access-Token", it)
            }
        }

        // The rebuilt request keeps the original method and body, so only the header set changes.
        val compiledRequest = requestBuilder
            .method(chain.request().method, chain.request().body)
            .build()

        return chain.proceed(compiledRequest)
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - Observing LiveData">
    private val kibanaMessageCallback by lazy {
        object : KibanaMessageCallback {
            override fun invoke(
                level: LogLevel,
                kibanaMessage: KibanaMessageType,
                logMessage: String?,
                extras: Map<String, String>
            ) {
                // Only these message types are also sent to Firebase, while every message goes to
                // DralaniaLogger below.
                val firebaseEventName = when (kibanaMessage) {
                    // AccessOpened and AccessFailedOpen share the single Firebase action name, so
                    // analytics cannot tell success from failure by the action alone.
                    KibanaMessageType.AccessOpened, KibanaMessageType.AccessFailedOpen ->
                        "DoorOpenning"
                    KibanaMessageType.AccessUserTriggeredIssueCard ->
                        "IssueCard"
                    KibanaMessageType.BleTurnedOn, KibanaMessageType.BleTurnedOff ->
                        "BluetoothStateChange"
                    else ->
                        null
                }
                if (firebaseEventName != null)
                    // The extras are copied after "action" under their own keys. For example,
                    // AccessOpened with extras {door=A} sends "AccessEvents" with
                    // action=DoorOpenning and door=A; an extra named "action" would overwrite the
                    // event name.
                    firebaseAnalytics.sendAnalytics("AccessEvents", bundleOf("action" to firebaseEventName).apply {
                        extras.forEach { e -> this.putString(e.key, e.value) }
                    })

                // Every message is logged here, whether or not it went to Firebase; a signed-out
                // user is logged with an empty uuid.
                DralaniaLogger.logEvent(
                    userUuid = signedInUserRepository.signedUserUuid ?: "",
                    component = LogComponent.ACCESS,
                    level = level,
                    kibanaMessageType = kibanaMessage,
                    extras = extras.toMutableMap().also { m ->
                        logMessage?.let { s -> m["result"] = s }
                    }
                )
            }
        }
    }

    private fun initLogger() {
        // Needs logApiToken and loggerDatabaseEncryptionKey, which were already loaded from native
        // code while the App was constructed.
        DralaniaLogger.init(this, logApiToken, false, "4.0.6.4479-elmtower-play-release", loggerDatabaseEncryptionKey)

        // The launch event is recorded only when a user is already signed in at process start.
        signedInUserRepository.signedUserUuid?.let { uuid ->
            DralaniaLogger.logEvent(uuid, LogComponent.CORE, LogLevel.INFO, KibanaMessageType.AppLaunched)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - Notifications">
    private fun createNotificationChannel2() {
        // Notification channels exist only from Android O onward; older versions post
        // notifications without one.
        if (!isAtLeastAndroidO()) return
        // The same string serves as both the channel id and its user-visible name.
        val channelId2 = "SWP notifications"
        val notifChannel2 = NotificationChannel(
            channelId2,
            channelId2,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notifChannel2)
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - Settings">
    private fun onSettingsChanged(settings: Settings?) {
        // A null value, such as before settings are first loaded, leaves the shortcuts and access
        // untouched.
        settings ?: return

        // Shortcuts are rebuilt on every settings change, so toggling a feature adds or removes
        // its shortcut.
        updateDynamicShortcuts(settings)
        initAccess()
    }

    // </editor-fold>

    // <editor-fold desc="Private methods - Access">
    private fun initAccess() {
        // Each check returns early without side effects, so the later settings and user emissions
        // can retry until every condition holds.
        if (DralaniaAccess.isAccessInitialized())
            return
        if (!BuildingConfig.accessFeatureAvailable)
            return
        if (settingsRepository.entity.value?.accessEnabled != true)
            return
        if (signedInUserRepository.entity.value?.permissions?.appAccess != true)
            return
        // The provider is fetched here only to confirm that it is non-null; this check is what
        // keeps the `!!` calls in cardProviders from throwing.
        val provider = signedInUserRepository.entity.value?.permissions?.virtualCardProvider()
            ?: return

        // The blacklist fetch starts before DralaniaAccess.init so device data is requested as soon
        // as access is enabled.
        blackListedDeviceRepository.autoFetch()

        DralaniaAccess.init(
            apiToken = apiToken,
            enableHttpLogs = false,
            apiUrl = (System.getProperty("swp.server.url") ?: "https://elm-tower.vendor.example/") + "$selectedLocale/api/v7/",
            baseApiUrl = "elm-tower.vendor.example",
            isBluetoothAccessEnabled = accessMessageRepository.isBleAccessUsed(),
            accessLockServiceCodes = settingsRepository.entity.value?.lockCodes ?: emptyList(),
            cardProviders = listOf(signedInUserRepository.entity.value!!.permissions.virtualCardProvider()!!),
            buildingName = "Elm Tower Plaza",
            versionName = "4.0.6.4479-elmtower-play-release",
            versionCode = 4479,
            interceptors = listOf(accessTokenInterceptor),
            logCallback = kibanaMessageCallback,
            sharedPreferences = encryptedSharedPreferences,
            appName = BuildingConfig.longBuildingName,
            channelId = "SWP notifications",
            notificationIconDrawableRes = R.drawable.ic_notification,
            openDoorStringRes = R.string.salto_access_shortcut_open_door,
            notificationMessageRes = R.string.access_foreground_notification_message,
            userIdCallback = { signedInUserRepository.entity.value?.uuid },
        )
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - User">
    private fun onUserChanged(user: User?) {
        // The user argument is ignored, because initAccess reads the latest user from the
        // repository itself.
        initAccess()
    }
    // </editor-fold>

    // <editor-fold desc="Private methods - Shortcuts">
    private fun updateDynamicShortcuts(settings: Settings) {
        // Dynamic shortcuts need API 25 (N_MR1); below that this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // setDynamicShortcuts replaces the whole set, so passing an empty list removes every
            // previously published shortcut.
            shortcutManager.setDynamicShortcuts(
                ArrayList<ShortcutInfo>().also { shortcut ->
                    if (settings.forumsAndMarketEnabled and settings.communityEnabled)
                        shortcut.add(createDeepLinkShortcut(DeepLinkType.CREATE_FORUM_POST))
                    if (settings.facilityReportsEnabled)
                        shortcut.add(createDeepLinkShortcut(DeepLinkType.CREATE_FACILITY_REPORT))
                    if (settings.guestbookEnabled and BuildingConfig.guestbookFeatureAvailable)
                        shortcut.add(createDeepLinkShortcut(DeepLinkType.INVITE_GUEST))
                }
            )
        }
    }

    /**
     * The deep-link type name serves as the shortcut id, so each type can appear at most once in
     * the set.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun createDeepLinkShortcut(deepLinkType: DeepLinkType): ShortcutInfo = ShortcutInfo.Builder(this@App, deepLinkType.typeName)
        .setShortLabel(getString(deepLinkType.shortLabelResId))
        .setLongLabel(getString(deepLinkType.longLabelResId))
        .setIcon(Icon.createWithResource(this@App, deepLinkType.iconResId))
        .setIntent(createDeepLinkIntent(deepLinkType.typeName))
        .build()
    // </editor-fold>

    override val blurrySplashBitmap: Drawable? by lazy {
        // Decoded and blurred on first access only, with radius 20 and sampling 2 over the full
        // image size; the drawable is then cached for the life of the process.
        BitmapFactory.decodeResource(resources, R.drawable.bg_about).let { bmp ->
            val blurredBitmap = Blur.of(this, bmp,
                BlurFactor().apply {
                    width = bmp.width
                    height = bmp.height
                    radius = 20
                    sampling = 2
                }
            )
            BitmapDrawable(resources, blurredBitmap)
        }
    }
}
