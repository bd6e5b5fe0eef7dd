/*
 * Turns BLE and NFC HCE reader session events into app-level effects: haptic feedback, a boolean
 * on DralaniaAccess.openingEvent, a log entry tagged with HidAccessManager.cardProvider, and an
 * on-screen result through makeReaderVisualCallback. Two lazily created callback wrappers carry
 * one listener each, and registerScanningReceivers attaches both. Session-opened events start the
 * waiting vibration, and only the HCE close event stops it. The BLE close and failure events share
 * handleOpeningStatus to decide success, while the HCE info event uses its own check.
 */
package eu.dralania.sharryaccess.manager.hid

import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionListener
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharryaccess.manager.onStopVibrating
import eu.dralania.sharryaccess.manager.onVibrateWaitingClick
import eu.dralania.sharryaccess.manager.vibratorInstance
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

object HidConnectionManager {
    /**
     * Built on first access from BaseApp.instance, so the application instance must exist before
     * registerScanningReceivers is first called.
     */
    private val readerConnectionCallback by lazy {
        OrigoReaderConnectionCallback(BaseApp.instance)
    }
    private val hceConnectionCallback by lazy { OrigoHceConnectionCallback(BaseApp.instance) }

    /**
     * This listener only reacts to HCE session events. The session info event decides whether the
     * NFC opening succeeded.
     */
    private val nfcConnectionReceiver by lazy {
        object : OrigoHceConnectionListener {
            override fun onHceSessionClosed(errorCode: Int) {
                vibratorInstance?.let {
                    it.onStopVibrating()
                }
                DralaniaAccess.logAction(
                    HidAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType("HCE Session Closed"),
                    ConnectionType.NFC_CONNECTION.connectionName
                )
            }

            override fun onHceSessionInfo(hceConnectionInfoType: OrigoReaderConnectionInfoType?) {
                // The when is used as an expression. Each branch's last line is a UserMessage,
                // which the trailing let hands to makeReaderVisualCallback.
                when (hceConnectionInfoType) {
                    // Only INFO_CORRECT_LENGTH counts as an opened door. Every other value,
                    // including null, takes the failure branch.
                    OrigoReaderConnectionInfoType.INFO_CORRECT_LENGTH -> {
                        DralaniaAccess.openingEvent.postValue(true)

                        DralaniaAccess.logAction(
                            HidAccessManager.cardProvider, LogLevel.INFO,
                            KibanaMessageType.AccessOpened,
                            "${ConnectionType.NFC_CONNECTION.connectionName} | Opened"
                        )
                        UserMessage.Unlocked
                    }
                    else -> {
                        DralaniaAccess.openingEvent.postValue(false)

                        DralaniaAccess.logAction(
                            HidAccessManager.cardProvider, LogLevel.ERROR,
                            KibanaMessageType.AccessFailedOpen,
                            "${ConnectionType.NFC_CONNECTION.connectionName} | Failed to open | connectionInfoType: ${hceConnectionInfoType?.name}"
                        )
                        UserMessage.FailedToUnlock
                    }
                }.let {
                    makeReaderVisualCallback(it)
                }
            }

            override fun onHceSessionOpened() {
                // Starts the waiting vibration while the NFC session is active. The
                // onHceSessionClosed handler stops it again.
                vibratorInstance?.let {
                    it.onVibrateWaitingClick()
                }
                DralaniaAccess.logAction(
                    HidAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType("HCE Session Opened"),
                    ConnectionType.NFC_CONNECTION.connectionName
                )
            }
        }
    }

    private val bleConnectionReceiver by lazy {
        object : OrigoReaderConnectionListener {
            override fun onReaderConnectionOpened(
                origoReader: OrigoReader?,
                openingType: OrigoOpeningType?
            ) {
                // The BLE listener has no handler that stops this vibration.
                vibratorInstance?.let {
                    it.onVibrateWaitingClick()
                }
                DralaniaAccess.logAction(
                    HidAccessManager.cardProvider,
                    LogLevel.INFO,
                    KibanaMessageType("BLE Session Opened"),
                    ConnectionType.BLE_CONNECTION.connectionName
                )
            }

            override fun onReaderConnectionClosed(
                origoReader: OrigoReader?,
                openingResult: OrigoOpeningResult?
            ) {
                // A null openingResult yields a null status, which handleOpeningStatus reports as
                // a failed opening.
                openingResult?.openingStatus.handleOpeningStatus()
            }

            override fun onReaderConnectionFailed(
                origoReader: OrigoReader?,
                openingType: OrigoOpeningType?,
                openingStatus: OrigoOpeningStatus?
            ) {
                // A failed connection goes through the same status check as a closed one. The
                // outcome therefore depends only on the status value, not on which callback fired.
                openingStatus.handleOpeningStatus()
            }
        }
    }

    /**
     * The receiver is nullable so both BLE paths can pass a possibly missing status straight in.
     * For example, a null receiver is not SUCCESS, so it posts false and logs ERROR with the
     * status printed as null.
     */
    private fun OrigoOpeningStatus?.handleOpeningStatus() {
        if (this == OrigoOpeningStatus.SUCCESS) {
            DralaniaAccess.openingEvent.postValue(true)

            DralaniaAccess.logAction(
                HidAccessManager.cardProvider, LogLevel.INFO,
                KibanaMessageType.AccessOpened,
                "${ConnectionType.BLE_CONNECTION.connectionName} | Session closed, door opened"
            )
            UserMessage.Unlocked
        } else {
            DralaniaAccess.openingEvent.postValue(false)

            DralaniaAccess.logAction(
                HidAccessManager.cardProvider, LogLevel.ERROR,
                KibanaMessageType.AccessFailedOpen,
                "${ConnectionType.BLE_CONNECTION.connectionName} | Session closed, door failed to open | openingStatus: $this"
            )
            UserMessage.FailedToUnlock
        }.let {
            makeReaderVisualCallback(it)
        }
    }

    fun registerScanningReceivers() {
        // Unregistering first means a repeated call starts from the same state instead of adding
        // to an earlier registration.
        unregisterScanningReceivers()
        readerConnectionCallback?.registerReceiver(bleConnectionReceiver)
        hceConnectionCallback?.registerReceiver(nfcConnectionReceiver)
    }

    fun unregisterScanningReceivers() {
        // Detaches both wrappers in the same order that registerScanningReceivers attaches them.
        readerConnectionCallback?.unregisterReceiver()
        hceConnectionCallback?.unregisterReceiver()
    }
}
