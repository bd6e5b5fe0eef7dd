// Stands for Salto's JustIN Mobile SDK BLE opening (com.saltosystems.justinmobile.sdk.ble), which no
// registry serves, as SaltoSdkManager and SaltoConnectionManager call it. A lock opens only when
// the run declares one in range (`readerInRange`) and the key is a binary key (hex); results reach
// the callbacks on the main looper.
package com.saltosystems.justinmobile.sdk.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result

interface IJustinBleResultAndDiscoverCallbacks {
    fun onPeripheralFound()
    fun onSuccess(result: Result?)
    fun onFailure(justinException: JustinException?)
}

class JustinBle private constructor() {
    /** Declared by the run: a Salto lock is in range of the phone. */
    @Volatile
    var readerInRange = false

    @Throws(JustinException::class)
    fun startOpening(mobileKey: MobileKey, callbacks: IJustinBleResultAndDiscoverCallbacks) {
        if (mobileKey.data.isBlank()) throw JustinException("Empty mobile key")
        Handler(Looper.getMainLooper()).post {
            if (!readerInRange) {
                callbacks.onFailure(JustinException("No lock found"))
            } else {
                callbacks.onPeripheralFound()
                callbacks.onSuccess(Result(opening(mobileKey)))
            }
        }
    }

    companion object {
        private val instance = JustinBle()

        @JvmStatic
        fun getInstance(context: Context) = instance

        /** The lock's answer to a key: only a binary key (hex) opens it. */
        internal fun opening(mobileKey: MobileKey) =
            if (mobileKey.data.matches(Regex("([0-9a-fA-F]{2})+"))) OpResult.OPENED else OpResult.KEY_REJECTED
    }
}
