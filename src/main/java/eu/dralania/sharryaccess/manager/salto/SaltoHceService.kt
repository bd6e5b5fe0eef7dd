/*
 * Android HCE service that, when created, loads the stored binary key and initialises the Salto
 * HCE layer with a key provider and the shared NFC receiver from SaltoConnectionManager. If
 * initialisation throws, the failure is logged and routed through handleOpeningException, which
 * posts a failed opening.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.JustinHceAdvanced
import com.saltosystems.justinmobile.sdk.hce.JustinHceService
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.handleOpeningException
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

class SaltoHceService : JustinHceService() {
    private fun provideMobileKey(
        receivedMobileKey: String,
        it: String,
    ): MobileKey {
        DralaniaAccess.logAction(
            SaltoAccessManager.cardProvider,
            LogLevel.INFO,
            KibanaMessageType("JustinHceInitialize"),
            "JustinHceInitialize",
        )

        // A key cached by onMobileKeyUpdated takes precedence over the freshly loaded one.
        return SaltoSdkManager.mobileKey ?: MobileKey(receivedMobileKey)
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // The provider lambda captures this string, so later provider calls reuse it rather
            // than loading the key again.
            val receivedMobileKey = SaltoAccessManager.loadBinaryKey()
            JustinHceAdvanced.initialize(
                BaseApp.instance,
                { provideMobileKey(receivedMobileKey, it) },
                SaltoConnectionManager.nfcConnectionReceiver,
                false,
            )
        } catch (e: JustinException) {
            DralaniaAccess.logAction(
                SaltoAccessManager.cardProvider,
                LogLevel.INFO,
                KibanaMessageType.AccessScanning,
                "Hardware scanning failed with exception",
            )
            // A failure logs twice: the scanning entry above, then a failure entry carrying the
            // exception message.
            e.handleOpeningException(ConnectionType.NFC_CONNECTION)
        }
    }
}
