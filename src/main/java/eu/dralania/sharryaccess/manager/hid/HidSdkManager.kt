/*
 * Wraps the Origo mobile-keys SDK behind one singleton: setting up the SDK, querying and updating
 * the endpoint, and starting or stopping reader scanning. Every call reaches the SDK through
 * getMobileKeysApi, which initializes the shared SDK instance on first use. That first use builds
 * the lazy configurations, so DralaniaAccess.accessConfig must be ready by then. The asynchronous
 * operations log their outcome through logAction and hand control back through caller callbacks.
 * Startup success also registers the scanning receivers. Scanning runs in the foreground with the
 * notification from createNotification where Android allows it.
 */
package eu.dralania.sharryaccess.manager.hid

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.annotation.UiThread
import androidx.core.app.NotificationCompat

import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoScanMode
import com.selbevia.origo.api.hce.OrigoNfcConfiguration
import com.mitanix.base.data.extension.getPendingIntentFlag
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.uiWork

import eu.dralania.sharryaccess.R
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.manager.HidAccessActionService
import eu.dralania.sharryaccess.manager.MobileKeysCallbackLambda
import eu.dralania.sharryaccess.manager.MobileKeysProgressCallbackLambda
import eu.dralania.sharryaccess.manager.hid.HidAccessManager.cardProvider
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.KibanaMessageType.AccessErrorSeosSDK
import eu.dralania.sharrylogger.entity.KibanaMessageType.AccessScanning
import eu.dralania.sharrylogger.entity.KibanaMessageType.AccessSeosUpdated
import eu.dralania.sharrylogger.entity.KibanaMessageType.AccessSeosUpdatedNoCard
import eu.dralania.sharrylogger.entity.KibanaMessageType.AccessStoppedScanning
import eu.dralania.sharrylogger.entity.LogLevel

object HidSdkManager {

    /**
     * Kept as a Lazy object and read through getOpeningTriggers, so the trigger set is built once,
     * when scanConfiguration is first built.
     */
    private val openingTriggers = lazy { createOpeningTriggers() }

    /**
     * The lock service codes from accessConfig are spread as varargs after the triggers.
     * Background scanning is allowed, and the scan mode favours performance.
     */
    private val scanConfiguration by lazy {
        OrigoScanConfiguration.Builder(getOpeningTriggers(), *DralaniaAccess.accessConfig.accessLockServiceCodes.toTypedArray<Int>())
            .setAllowBackgroundScanning(true)
            .setScanMode(OrigoScanMode.OPTIMIZE_PERFORMANCE)
            .build()
    }

    private val apiConfiguration by lazy {
        OrigoApiConfiguration.Builder()
            .setApplicationId(applicationId)
            .setApplicationDescription(applicationDescription)
            .setNfcParameters(
                OrigoNfcConfiguration.Builder()
                    .build()
            )
            .build()
    }

    /**
     * apiConfiguration must stay lazy because applicationId and applicationDescription are
     * declared below it. Built eagerly, it would read them before they are assigned and get null.
     * All three read DralaniaAccess.accessConfig, so that must be set before this object is first
     * used.
     */
    private val applicationId = "HID-MitaNix-${DralaniaAccess.accessConfig.buildingName}"
    /**
     * For buildingName "North", versionName "1.2" and versionCode 12, this yields
     * "HID-MitaNix-North-1.2 (12)".
     */
    private val applicationDescription = "HID-MitaNix-" +
            "${DralaniaAccess.accessConfig.buildingName}-" +
            "${DralaniaAccess.accessConfig.versionName} " +
            "(${DralaniaAccess.accessConfig.versionCode})"

    /**
     * Each SDK access in this object passes through here. The SDK is initialized only while
     * isInitialized is false, so the configurations are applied on the first call and later calls
     * return the same instance unchanged.
     */
    private fun getMobileKeysApi(): OrigoMobileKeysApi {
        val origoMobileKeysApi: OrigoMobileKeysApi = OrigoMobileKeysApi.getInstance()
        if (!origoMobileKeysApi.isInitialized) {
            origoMobileKeysApi.initialize(
                BaseApp.instance,
                apiConfiguration,
                scanConfiguration,
                applicationId
            )
        }
        return origoMobileKeysApi
    }

    /**
     * getMobileKeysApi first initializes the SDK if needed, so this reports the state after that
     * attempt.
     */
    fun isMobileKeysFactoryInitializedSDK() = getMobileKeysApi().isInitialized

    /**
     * An IllegalStateException from the SDK is swallowed and turned into null. Callers below use
     * safe calls, so their request is then skipped with no callback and no log.
     */
    internal fun getMobileKeys(): OrigoMobileKeys? {
        var mobileKeys: OrigoMobileKeys? = null
        try {
            mobileKeys = getMobileKeysApi().mobileKeys
        } catch (_: IllegalStateException) {
        }
        return mobileKeys
    }

    @UiThread
    fun getCardFromSdk(): OrigoMobileKey? = try {
        // Only the first listed key is used. A missing keys object, an empty list or any exception
        // all give null.
        getMobileKeys()?.listMobileKeys()?.firstOrNull()
    } catch (e: OrigoMobileKeysException) {
        e.printStackTrace()
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Does nothing unless a scan is running. It then opens the first reader the controller lists,
     * with the application-specific opening type. With no reader nothing happens, and errors are
     * printed rather than thrown.
     */
    fun openDoorManuallySDK() {
        if (isScanningSDK()) {
            getMobileKeysApi().origiReaderConnectionController
                .listReaders()
                .firstOrNull()?.let { reader ->
                    try {
                        getMobileKeysApi().origiReaderConnectionController
                            .openReader(
                                reader,
                                OrigoOpeningType.APPLICATION_SPECIFIC
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    fun startHardwareScanningSDK() {
        try {
            val controller = getMobileKeysApi().origiReaderConnectionController
            // HCE is enabled before the scan is started inside uiWork.
            controller.enableHce()

            uiWork {
                try {
                    // Android throws ForegroundServiceStartNotAllowedException when the app may
                    // not start a foreground service at that moment. The fallback still scans, but
                    // without the notification.
                    controller.startForegroundScanning(createNotification())
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    // Foreground service not allowed here; scan without it
                    controller.startScanning()
                }
            }
            logAction(cardProvider, LogLevel.INFO, AccessScanning, "Start hardware scanning | Hardware scanning started")
        } catch (e: IllegalStateException) {
            // Only an IllegalStateException is handled here. It is logged at INFO level under an
            // ad hoc message type, and it is not rethrown.
            logAction(cardProvider, LogLevel.INFO, KibanaMessageType("Access scanning failed"), "Start hardware scanning | Hardware scanning failed | ${e.message}")
        }
    }

    fun stopHardwareScanningSDK() {
        val controller = getMobileKeysApi().origiReaderConnectionController
        uiWork {
            // Checked inside the uiWork block, so stop and its log happen only while a scan is
            // running; calling this when idle has no effect.
            if (controller.isScanning) {
                controller.stopScanning()
                logAction(cardProvider, LogLevel.INFO, AccessStoppedScanning, "Stop hardware scanning | Hardware scanning stopped")
            }
        }
    }

    private fun getOpeningTriggers() = openingTriggers.value

    /**
     * On success, the scanning receivers are registered before the caller's callback runs. On
     * failure only the error is logged and the callback is never invoked.
     */
    fun applicationStartupSDK(applicationStartedCallback: () -> Unit) {
        getMobileKeys()?.applicationStartup(
            MobileKeysCallbackLambda(
                success = {
                    logAction(cardProvider, LogLevel.INFO, KibanaMessageType("Access Startup SDK"), "Application startup SDK | Success")

                    HidConnectionManager.registerScanningReceivers()
                    applicationStartedCallback.invoke()
                },
                failure = ::logStartupError
            )
        )
    }

    /**
     * The invitation code goes to the SDK with the callback. A failure is only logged, so
     * endpointSetupCallback runs on success alone.
     */
    fun endpointSetupSDK(
        invitationCode: String,
        endpointSetupCallback: () -> Unit
    ) {
        getMobileKeys()?.endpointSetup(
            MobileKeysCallbackLambda(
                success = {
                    logAction(cardProvider, LogLevel.INFO, KibanaMessageType("Access SEOS setup"), "Endpoint setup SDK | Success")

                    endpointSetupCallback.invoke()
                },
                failure = ::logSetupError
            ),
            invitationCode
        )
    }

    /**
     * After a successful update the result is still checked with isEndpointSetupCompleteSDK. For
     * example, an update that succeeds while setup is incomplete calls endpointUpdatedFailed, not
     * endpointUpdatedSuccess. An SDK failure logs and calls endpointUpdatedFailed too.
     */
    fun endpointUpdateSDK(
        endpointUpdatedSuccess: () -> Unit,
        endpointUpdatedFailed: (() -> Unit)? = null
    ) {
        getMobileKeys()?.endpointUpdate(MobileKeysProgressCallbackLambda(
            progressSuccess = {
                logAction(cardProvider, LogLevel.INFO, try {
                    // This only chooses the log message type. An exception while listing keys
                    // counts as having no card.
                    if (getMobileKeys()?.listMobileKeys().isNullOrEmpty()) {
                        AccessSeosUpdatedNoCard
                    } else {
                        AccessSeosUpdated
                    }
                } catch (_: OrigoMobileKeysException) {
                    AccessSeosUpdatedNoCard
                }, "Endpoint update SDK | Success")

                if (isEndpointSetupCompleteSDK()) {
                    endpointUpdatedSuccess.invoke()
                } else {
                    endpointUpdatedFailed?.invoke()
                }
            },
            progressFailure = { exception ->
                logUpdateError(exception, endpointUpdatedFailed)
            }
        ))
    }

    /**
     * Comparing with true maps a null keys object to false.
     */
    fun isEndpointSetupCompleteSDK() = getMobileKeys()?.isEndpointSetupComplete == true

    fun isScanningSDK() = getMobileKeysApi().origiReaderConnectionController.isScanning

    /**
     * Failure is only logged through logUnregisterError; unregisterEndpointCallback runs on
     * success alone.
     */
    fun unregisterEndpointSDK(unregisterEndpointCallback: () -> Unit) {
        getMobileKeys()?.unregisterEndpoint(
            MobileKeysProgressCallbackLambda(
                progressSuccess = {
                    logAction(cardProvider, LogLevel.INFO, KibanaMessageType("Unregister endpoint"), "Unregister endpoint | Success")

                    unregisterEndpointCallback.invoke()
                },
                progressFailure = ::logUnregisterError
            )
        )
    }

    /**
     * The exception may be null, and the template then prints "null", giving "Application startup
     * SDK | null | null".
     */
    private fun logStartupError(e: OrigoMobileKeysException?) {
        logAction(cardProvider, LogLevel.ERROR, AccessErrorSeosSDK, "Application startup SDK | ${e?.errorCode?.name} | ${e?.causeMessage}")
    }

    private fun logSetupError(e: OrigoMobileKeysException?) {
        logAction(cardProvider, LogLevel.ERROR, AccessErrorSeosSDK, "Endpoint setup SDK | ${e?.errorCode?.name} | ${e?.causeMessage}")
    }

    /**
     * Unlike the other error loggers, this one also forwards the failure to the caller's optional
     * callback.
     */
    private fun logUpdateError(e: OrigoMobileKeysException?, endpointUpdatedFailed: (() -> Unit)?) {
        logAction(cardProvider, LogLevel.ERROR, AccessErrorSeosSDK, "Endpoint update SDK | ${e?.errorCode?.name} | ${e?.causeMessage}")
        endpointUpdatedFailed?.invoke()
    }

    private fun logUnregisterError(e: OrigoMobileKeysException?) {
        logAction(cardProvider, LogLevel.ERROR, KibanaMessageType("Unregister endpoint"), "Unregister endpoint | ${e?.errorCode?.name} | ${e?.causeMessage}")
    }

    /**
     * Builds the scanning notification: alerts once and is hidden on the lock screen. Its single
     * action starts HidAccessActionService with the OPEN_DOOR extra set to true. The request code
     * comes from the current time truncated to Int, so notifications built at different
     * milliseconds get separate PendingIntents.
     */
    internal fun createNotification(): Notification {
        return NotificationCompat.Builder(BaseApp.instance, DralaniaAccess.channelId)
            .setSmallIcon(DralaniaAccess.notificationIconDrawableRes)
            .setContentTitle(DralaniaAccess.appName)
            .setContentText("${DralaniaAccess.notificationMessageRes.run {
                BaseApp.instance.getString(this)
            }}")
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_SECRET)
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_lock_open,
                    DralaniaAccess.openDoorStringRes?.run {
                        // openDoorStringRes is nullable, in which case the action has no title.
                        BaseApp.instance.getString(this)
                    },
                    PendingIntent.getService(
                        BaseApp.instance,
                        System.currentTimeMillis().toInt(),
                        Intent(BaseApp.instance, HidAccessActionService::class.java).apply {
                            putExtra(
                                AccessActions.OPEN_DOOR.name,
                                true
                            )
                        },
                        getPendingIntentFlag()
                    )
                )
            )
            .build()
    }
}
