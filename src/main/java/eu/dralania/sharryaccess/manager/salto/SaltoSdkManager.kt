/*
 * Starts Salto openings: a single Bluetooth opening, and NFC card emulation that is switched on by
 * initialising HCE with the real key and off by initialising it again with emptyMobileKey. It
 * holds mobileKey, the key the SDK last pushed through onMobileKeyUpdated, which the HCE key
 * providers prefer over the caller's string. Results arrive on the receivers in
 * SaltoConnectionManager. Only JustinExceptions thrown by the start calls are handled here,
 * through handleOpeningException.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.JustinHceAdvanced
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.getVibratorInstance
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharryaccess.manager.onVibrateWaitingClick
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.handleOpeningException
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

internal object SaltoSdkManager {
    /**
     * Null until the NFC receiver gets an updated key; stopNfcScanning does not clear it.
     */
    var mobileKey: MobileKey? = null

    private fun provideMobileKey(
        receivedMobileKey: String,
        it: String,
    ): MobileKey {
        DralaniaAccess.logAction(
            SaltoAccessManager.cardProvider,
            LogLevel.INFO,
            KibanaMessageType("JustinHceInitialize"),
            "Start hardware scanning | JustinHceInitialize",
        )

        return mobileKey ?: MobileKey(receivedMobileKey)
    }

    fun startBleOpening(receivedMobileKey: String) {
        try {
            // Vibration starts before the SDK call, so handleOpeningException in the catch path
            // can stop it.
            getVibratorInstance()?.let { it.onVibrateWaitingClick() }
            DralaniaAccess.logAction(
                SaltoAccessManager.cardProvider,
                LogLevel.INFO,
                KibanaMessageType("Access bluetooth opening"),
                "Start hardware scanning | Bluetooth opening started",
            )
            // BLE always builds its key from the given string and ignores the cached mobileKey
            // that the NFC path prefers.
            JustinBle.getInstance(BaseApp.instance).startOpening(
                MobileKey(receivedMobileKey),
                SaltoConnectionManager.bleConnectionReceiver,
            )
        } catch (e: JustinException) {
            // The catch shows the failure and logs at ERROR; handleOpeningException then stops
            // vibration, posts false and logs again at INFO.
            makeReaderVisualCallback(UserMessage.FailedToUnlock)
            DralaniaAccess.logAction(
                SaltoAccessManager.cardProvider,
                LogLevel.ERROR,
                KibanaMessageType("Hardware BLE scanning failed with exception"),
                "Start hardware scanning | Hardware scanning failed with exception | ${e.message}",
            )
            e.handleOpeningException(ConnectionType.BLE_CONNECTION)
        }
    }

    fun startNfcScanning(receivedMobileKey: String) {
        DralaniaAccess.logAction(
            SaltoAccessManager.cardProvider,
            LogLevel.INFO,
            KibanaMessageType.AccessScanning,
            "Start hardware scanning | Hardware scanning started",
        )

        try {
            JustinHceAdvanced.initialize(
                BaseApp.instance,
                { provideMobileKey(receivedMobileKey, it) },
                SaltoConnectionManager.nfcConnectionReceiver,
                false,
            )
        } catch (e: JustinException) {
            DralaniaAccess.logAction(
                SaltoAccessManager.cardProvider,
                LogLevel.ERROR,
                KibanaMessageType("Hardware NFC scanning failed with exception"),
                "Start hardware scanning | Hardware scanning failed with exception | ${e.message}",
            )
            e.handleOpeningException(ConnectionType.NFC_CONNECTION)
        }
    }

    /**
     * Turns emulation off by initialising again rather than through a separate stop call, and
     * keeps the same receiver so that callbacks stay wired.
     */
    fun stopNfcScanning() {
        try {
            JustinHceAdvanced.initialize(
                BaseApp.instance,
                ::emptyMobileKey,
                SaltoConnectionManager.nfcConnectionReceiver,
                false,
            )
        } catch (e: JustinException) {
            e.handleOpeningException(ConnectionType.NFC_CONNECTION)
        }
    }

    private fun emptyMobileKey(it: String): MobileKey = MobileKey("")
}
