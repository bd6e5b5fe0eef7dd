/*
 * Turns door-reader events from the access SDK into app-level results. Each result posts true or
 * false to DralaniaAccess.openingEvent, logs it through DralaniaAccess.logAction under
 * BiostarAccessManager.cardProvider, and shows a reader visual callback. There are two listener
 * objects, one for NFC and one for BLE, kept as fields. registerScanningReceivers hands both to
 * the SDK singleton in a single call, and that must happen before any event reaches this code.
 */
package eu.dralania.sharryaccess.manager.biostar

import com.supremainc.android.libsupremaac.SupremaAc
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharryaccess.manager.onVibrateWaitingClick
import eu.dralania.sharryaccess.manager.vibratorInstance
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * Manages BLE/NFC connections with the devices.
 */
object BiostarConnectionManager {

    /**
     * NFC listener: onError reports a failed opening and onSendData a successful one. Each
     * override calls the superclass first so the base listener behaviour still runs.
     */
    private val nfcConnectionReceiver =
        object : SupremaAc.NfcEventListener() {
            override fun onError(openingStatus: Int) {
                super.onError(openingStatus)
                // postValue publishes from the SDK callback thread; observers receive false for a
                // failure.
                DralaniaAccess.openingEvent.postValue(false)
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.ERROR,
                    KibanaMessageType.AccessFailedOpen,
                    "${ConnectionType.NFC_CONNECTION.connectionName} | Failed to open | openingStatus: $openingStatus"
                )
                makeReaderVisualCallback(UserMessage.FailedToUnlock)
            }

            // Every onSendData call is treated as an opening, whatever p0 and p1 carry.
            override fun onSendData(p0: Int, p1: Int) {
                super.onSendData(p0, p1)
                DralaniaAccess.openingEvent.postValue(true)
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType.AccessOpened,
                    "${ConnectionType.NFC_CONNECTION.connectionName} | Opened"
                )
                makeReaderVisualCallback(UserMessage.Unlocked)
            }
        }
    /**
     * BLE listener: onGuardTimeStarted only vibrates and logs a session opening. The door result
     * comes later, as true from onGuardTimeFinished, or as false from onGuardTiming or onError.
     */
    private val bleConnectionReceiver =
        object : SupremaAc.BleEventListener() {
            override fun onError(openingStatus: Int) {
                super.onError(openingStatus)
                DralaniaAccess.openingEvent.postValue(false)
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.ERROR,
                    KibanaMessageType.AccessFailedOpen,
                    "${ConnectionType.BLE_CONNECTION.connectionName} | Session closed, door failed to open | openingStatus: $openingStatus"
                )
                makeReaderVisualCallback(UserMessage.FailedToUnlock)
            }

            // Success path for BLE, using the same AccessOpened log type and Unlocked message as
            // the NFC success path.
            override fun onGuardTimeFinished() {
                super.onGuardTimeFinished()
                DralaniaAccess.openingEvent.postValue(true)
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType.AccessOpened,
                    "${ConnectionType.BLE_CONNECTION.connectionName} | Session closed, door opened"
                )
                makeReaderVisualCallback(UserMessage.Unlocked)
            }

            // Posts nothing to openingEvent, so observers get no value until the session ends. The
            // vibration is skipped when vibratorInstance is null.
            override fun onGuardTimeStarted(p0: Int) {
                super.onGuardTimeStarted(p0)
                vibratorInstance?.onVibrateWaitingClick()
                // The log type is built from a literal rather than a predefined constant, and the
                // message is only the connection name.
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType("BLE Session Opened"),
                    ConnectionType.BLE_CONNECTION.connectionName
                )
            }

            // Timeout case: the log says "Timeout" instead of a status code, but it uses the same
            // AccessFailedOpen type, false result and FailedToUnlock message as onError.
            override fun onGuardTiming() {
                super.onGuardTiming()
                DralaniaAccess.openingEvent.postValue(false)
                DralaniaAccess.logAction(
                    BiostarAccessManager.cardProvider,
                    LogLevel.ERROR,
                    KibanaMessageType.AccessFailedOpen,
                    "${ConnectionType.BLE_CONNECTION.connectionName} | Session closed, door failed to open | Timeout"
                )
                makeReaderVisualCallback(UserMessage.FailedToUnlock)
            }
        }

    /**
     * Passes the BLE listener first and the NFC listener second. BiostarSdkManager calls this from
     * the init completion of applicationStartupSDK.
     */
    fun registerScanningReceivers() {
        SupremaAc.getInstance().setEventListener(
            bleConnectionReceiver,
            nfcConnectionReceiver,
        )
    }

    fun unregisterScanningReceivers() {
    }
}
