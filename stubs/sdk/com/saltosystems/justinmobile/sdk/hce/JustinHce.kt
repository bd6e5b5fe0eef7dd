// Stands for Salto's JustIN Mobile SDK NFC (HCE) opening (com.saltosystems.justinmobile.sdk.hce),
// which no registry serves, as SaltoSdkManager, SaltoHceService and SaltoConnectionManager call it.
// initialize keeps the key provider and callbacks; when the phone is held to a lock
// (JustinHceAdvanced.presentToReader(), or the service's processCommandApdu) the key the provider
// gives is answered as JustinBle's lock answers it, and the callbacks hear the result on the main looper.
package com.saltosystems.justinmobile.sdk.hce

import android.content.Context
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import java.util.UUID

interface IJustinHceResultWithMobileKeyUpdatedCallbacks {
    fun onMobileKeyUpdated(updatedMobileKey: MobileKey, installationId: String)
    fun onSuccess(result: Result, installationId: String)
    fun onFailure(justinException: JustinException, installationId: String?)
}

object JustinHceAdvanced {
    private val installationId = UUID.randomUUID().toString()
    private var mobileKeyProvider: ((String) -> MobileKey)? = null
    private var callbacks: IJustinHceResultWithMobileKeyUpdatedCallbacks? = null

    @JvmStatic
    @Throws(JustinException::class)
    fun initialize(
        context: Context,
        mobileKeyProvider: (installationId: String) -> MobileKey,
        callbacks: IJustinHceResultWithMobileKeyUpdatedCallbacks,
        useSamsungPay: Boolean
    ) {
        this.mobileKeyProvider = mobileKeyProvider
        this.callbacks = callbacks
    }

    /** The phone is held to a lock: returns whether it opened. */
    @JvmStatic
    fun presentToReader(): Boolean {
        val provider = mobileKeyProvider ?: return false
        val callbacks = callbacks
        val key = provider(installationId)
        val opResult = if (key.data.isBlank()) null else JustinBle.opening(key)
        Handler(Looper.getMainLooper()).post {
            if (opResult == null) callbacks?.onFailure(JustinException("No mobile key"), installationId)
            else callbacks?.onSuccess(Result(opResult), installationId)
        }
        return opResult == OpResult.OPENED
    }
}

open class JustinHceService : HostApduService() {
    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray =
        if (JustinHceAdvanced.presentToReader()) byteArrayOf(0x90.toByte(), 0x00) else byteArrayOf(0x6A, 0x82.toByte())

    override fun onDeactivated(reason: Int) {}
}
