/*
 * Turns Salto SDK opening callbacks for Bluetooth and NFC into a message for the user, a posted
 * opening event and a log entry. SaltoSdkManager and SaltoHceService hand the two lazily built
 * receivers to the SDK. Every result passes through logOpened or logOpenFailure, which post true
 * or false to DralaniaAccess.openingEvent before they log. Exceptions take the
 * handleOpeningException path, which stops vibration first. The NFC receiver also stores any
 * refreshed key in SaltoSdkManager.mobileKey, and the key providers read that shared state.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.IJustinHceResultWithMobileKeyUpdatedCallbacks
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.getVibratorInstance
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharryaccess.manager.onStopVibrating
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

internal object SaltoConnectionManager {
    /**
     * Built once on first access, so every startBleOpening call passes this same receiver instance
     * to the SDK.
     */
    val bleConnectionReceiver: IJustinBleResultAndDiscoverCallbacks by lazy {
        object : IJustinBleResultAndDiscoverCallbacks {
            override fun onFailure(justinException: JustinException?) {
                makeReaderVisualCallback(UserMessage.FailedToUnlock)
                // The exception is nullable here; with null, only the visual failure above is
                // shown, and nothing is logged or posted to openingEvent.
                justinException?.handleOpeningException(ConnectionType.BLE_CONNECTION)
            }

            override fun onSuccess(result: Result?) {
                val visualResult: UserMessage =
                    when (result?.opResult) {
                        // Only opResult 2 counts as opened; any other value falls to the failure
                        // branch, and so does a null result, because its opResult is then null.
                        2 -> {
                            logOpened(ConnectionType.BLE_CONNECTION)
                            UserMessage.Unlocked
                        }

                        else -> {
                            // For a null result the group lookup is skipped, so the message reads
                            // null for both the group and the OpResult.
                            logOpenFailure(
                                ConnectionType.BLE_CONNECTION,
                                "connectionResult: Group: ${result?.let { OpResult.getGroup(it.opResult) }} | OpResult: ${result?.opResult}",
                            )
                            UserMessage.FailedToUnlock
                        }
                    }

                makeReaderVisualCallback(visualResult)
            }

            override fun onPeripheralFound() {
                // No need to react to this, since we are not interested in anything besides the opening result.
            }
        }
    }

    val nfcConnectionReceiver: IJustinHceResultWithMobileKeyUpdatedCallbacks by lazy {
        object : IJustinHceResultWithMobileKeyUpdatedCallbacks {
            override fun onMobileKeyUpdated(updatedMobileKey: MobileKey, installationId: String) {
                // The HCE key providers in SaltoSdkManager and SaltoHceService return this cached
                // key ahead of one built from their own string.
                SaltoSdkManager.mobileKey = updatedMobileKey
                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType("MobileKeyUpdated"),
                    "MobileKeyUpdated | onMobileKeyUpdated",
                )
            }

            override fun onFailure(justinException: JustinException, installationId: String?) {
                justinException.handleOpeningException(ConnectionType.NFC_CONNECTION)
            }

            override fun onSuccess(result: Result, installationId: String) {
                handleNfcResult(result)
            }
        }
    }

    /**
     * Shared failure path for every connection type: it posts false to openingEvent, then logs at
     * INFO with the connection name and the given detail.
     */
    private fun logOpenFailure(
        connectionType: ConnectionType,
        message: String,
    ) {
        DralaniaAccess.openingEvent.postValue(false)
        DralaniaAccess.logAction(
            SaltoAccessManager.cardProvider,
            LogLevel.INFO,
            KibanaMessageType.AccessFailedOpen,
            "${connectionType.connectionName} | Failed to open | $message",
        )
    }

    private fun logOpened(connectionType: ConnectionType) {
        DralaniaAccess.openingEvent.postValue(true)
        DralaniaAccess.logAction(
            SaltoAccessManager.cardProvider,
            LogLevel.INFO,
            getMovementVisualResult(connectionType),
            "${connectionType.connectionName} | Opened",
        )
    }

    /**
     * NFC counterpart of the BLE onSuccess branch; result is non-null here, so the group is always
     * looked up for the failure message.
     */
    private fun handleNfcResult(result: Result) {
        val visualResult =
            if (result.opResult == 2) {
                logOpened(ConnectionType.NFC_CONNECTION)
                UserMessage.Unlocked
            } else {
                logOpenFailure(
                    ConnectionType.NFC_CONNECTION,
                    "connectionResult: Group: ${OpResult.getGroup(result.opResult)} | OpResult: ${result.opResult}",
                )
                UserMessage.FailedToUnlock
            }

        makeReaderVisualCallback(visualResult)
    }

    private fun getMovementVisualResult(connectionType: ConnectionType): KibanaMessageType {
        // Both types map to AccessOpened; as a when expression with no else, it must cover every
        // ConnectionType value, so a new value needs its own branch here.
        return when (connectionType) {
            ConnectionType.NFC_CONNECTION -> KibanaMessageType.AccessOpened
            ConnectionType.BLE_CONNECTION -> KibanaMessageType.AccessOpened
        }
    }

    /**
     * Extension so that callers write e.handleOpeningException(type); it stops any running
     * vibration, then logs and posts the failure. It shows no reader message itself, so the BLE
     * onFailure and startBleOpening call makeReaderVisualCallback separately.
     */
    fun JustinException.handleOpeningException(connectionType: ConnectionType) {
        getVibratorInstance()?.let { it.onStopVibrating() }
        logOpenFailure(connectionType, "exception: $message")
        printStackTrace()
    }
}
