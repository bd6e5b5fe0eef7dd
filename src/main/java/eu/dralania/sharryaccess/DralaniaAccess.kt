/*
 * Keeps the SDK's global state in one singleton that init fills in and that every access action
 * depends on. init stores the configuration, builds the API client on an OkHttp client, keeps
 * preferences, notification resources and callbacks, then sends INIT_ACCESS to each card provider.
 * performAccessAction runs an action only after accessConfig and accessApiInstance are set, so
 * calls made before init do nothing. A LiveData chain moves card revoking from Started to Stopped
 * to NotRunning, and NotRunning sends CHECK_CARD. destroy stops scanning on each provider's
 * manager and destroys it.
 */
package eu.dralania.sharryaccess

import android.content.SharedPreferences
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.mitanix.base.data.extension.getSEC

import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.api.createAccessApiInstance
import eu.dralania.sharryaccess.data.api.createOkHttpClient
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.AccessConfig
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.KibanaMessageCallback
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

import java.util.Timer
import java.util.TimerTask

import kotlin.properties.Delegates.notNull

import okhttp3.Interceptor

/**
 * Entry point for the Access SDK.
 */
@Keep
object DralaniaAccess {

    lateinit var accessConfig: AccessConfig
    lateinit var accessApiInstance: AccessApi
    lateinit var sharedPreferences: SharedPreferences

    lateinit var userIdCallback: () -> String?
    private var logCallback by notNull<KibanaMessageCallback>()

    val userMessage = SingleLiveEvent<UserMessage>()

    val openingEvent = SingleLiveEvent<Boolean>()

    val sampleLogging = SingleLiveEvent<String>()

    lateinit var appName: String

    lateinit var channelId: String

    /**
     * Stays null until init sets it.
     */
    @StringRes
    var openDoorStringRes: Int? = null

    /**
     * Backed by Delegates.notNull, so reading this or notificationMessageRes before init throws
     * IllegalStateException.
     */
    var notificationIconDrawableRes by notNull<Int>()

    var notificationMessageRes by notNull<Int>()

    /**
     * Delay handed to Timer.schedule, which reads it as milliseconds, before a Started state is
     * turned into Stopped.
     */
    private val timeOfRevoking = getSEC(12)
    private val cardRevokingLiveData = MutableLiveData<CardRevokingState>()

    /**
     * Each state carries its provider along, so the CHECK_CARD at the end of the chain reaches the
     * same provider that started it.
     */
    sealed class CardRevokingState(val cardProvider: CardProvider) {
        /**Indicates that service started and the other should perform access actions */
        class Started(cardProvider: CardProvider) : CardRevokingState(cardProvider)

        /**Indicates that service has stopped and service should re-init to send card */
        class Stopped(cardProvider: CardProvider) : CardRevokingState(cardProvider)

        /**Indicates that service is not running but access should still be granted */
        class NotRunning(cardProvider: CardProvider) : CardRevokingState(cardProvider)
    }

    init {
        // Registered once when the object is first touched, and never removed. observeForever must
        // run on the main thread, so the first access to DralaniaAccess has to happen there.
        cardRevokingLiveData.observeForever { cardRevokingState ->
            val liveData = cardRevokingLiveData
            when (cardRevokingState) {
                is CardRevokingState.Started -> {
                    // Each Started value gets its own Timer, so several Started posts run
                    // independent countdowns.
                    val timer = Timer()

                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // postValue is needed here because run executes on the Timer's thread,
                            // not the main thread.
                            liveData.postValue(CardRevokingState.Stopped(cardRevokingState.cardProvider)) //timeout period for revocation
                            // Cancelling inside the task ends this Timer's thread once the single
                            // run is done.
                            timer.cancel()
                        }
                    }, timeOfRevoking)
                }
                is CardRevokingState.Stopped -> {
                    // Stopped is handed on at once, so observers see Stopped only briefly before
                    // NotRunning arrives.
                    liveData.postValue(CardRevokingState.NotRunning(cardRevokingState.cardProvider))
                }
                is CardRevokingState.NotRunning -> {
                    // If init has not run, the guard in performAccessAction drops this check.
                    performAccessAction(cardRevokingState.cardProvider, AccessActions.CHECK_CARD)
                }
            }
        }
    }

    fun destroy() {
        // Guards destroy so a call before init does not throw
        // UninitializedPropertyAccessException.
        if (::accessConfig.isInitialized) {
            accessConfig.cardProviders.forEach { cardProvider ->
                cardProvider.accessManager.stopScanning()
                cardProvider.accessManager.destroy()
            }
        }
    }

    fun init(
        apiToken: String,
        enableHttpLogs: Boolean = false,
        apiUrl: String,
        baseApiUrl: String,
        isBluetoothAccessEnabled: Boolean,
        accessLockServiceCodes: List<Int>,
        cardProviders: List<CardProvider>,
        buildingName: String,
        versionName: String,
        versionCode: Int,
        interceptors: List<Interceptor>?,
        logCallback: KibanaMessageCallback,
        sharedPreferences: SharedPreferences,
        appName: String,
        channelId: String,
        @DrawableRes notificationIconDrawableRes: Int,
        @StringRes openDoorStringRes: Int,
        @StringRes notificationMessageRes: Int,
        userIdCallback: () -> String?
    ) {
        // Until this line runs, logAction throws, since logCallback uses Delegates.notNull.
        this@DralaniaAccess.logCallback = logCallback
        this@DralaniaAccess.accessConfig = AccessConfig(
            cardProviders,
            isBluetoothAccessEnabled,
            accessLockServiceCodes,
            buildingName,
            versionName,
            versionCode,
        )
        // Set before the INIT_ACCESS loop below, because performAccessAction needs both this and
        // accessConfig initialized.
        this@DralaniaAccess.accessApiInstance =
            createAccessApiInstance(createOkHttpClient(apiToken, baseApiUrl, enableHttpLogs, interceptors), apiUrl)
        this@DralaniaAccess.sharedPreferences = sharedPreferences
        this@DralaniaAccess.userIdCallback = userIdCallback
        this@DralaniaAccess.appName = appName
        this@DralaniaAccess.channelId = channelId
        this@DralaniaAccess.notificationIconDrawableRes = notificationIconDrawableRes
        this@DralaniaAccess.notificationMessageRes = notificationMessageRes
        this@DralaniaAccess.openDoorStringRes = openDoorStringRes


        // Runs last, after every field is assigned, so each provider's manager can read the
        // finished configuration.
        cardProviders.forEach { cardProvider ->
            performAccessAction(cardProvider, AccessActions.INIT_ACCESS)
        }
    }

    fun logAction(
        cardProvider: CardProvider,
        logLevel: LogLevel,
        kibanaMessageType: KibanaMessageType,
        message: String
    ) {
        // Example: provider name "A", level DEBUG and message "ok" give "A/DEBUG: ok"; the same
        // prefix becomes the logcat tag.
        sampleLogging.postValue("${cardProvider.name}/${logLevel.name}: $message")
        Log.d("${cardProvider.name}/${logLevel.name}", message)
        logCallback.invoke(logLevel, kibanaMessageType, message)
    }

    fun performAccessAction(cardProvider: CardProvider, accessAction: AccessActions) {
        // Both lateinit fields must be set, so any action before init, including CHECK_CARD from
        // the revoking chain, is skipped silently.
        if (::accessConfig.isInitialized && ::accessApiInstance.isInitialized) {
            accessAction.actionFunction.invoke(cardProvider.accessManager)
        }
    }

    /**
     * Checks only accessConfig; init assigns accessApiInstance on the next statement.
     */
    fun isAccessInitialized() = ::accessConfig.isInitialized

    private const val ACCESS_INIT_JOB_ID = 125

    /**
     * Returns the MutableLiveData itself, so callers can observe the states or post a Started
     * value to begin a revoking countdown.
     */
    fun isCardRevoking() = cardRevokingLiveData
}
