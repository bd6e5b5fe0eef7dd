// Stands for the HCE (NFC) part of HID's Origo mobile-keys SDK (com.selbevia.origo.api.hce), which
// no registry serves: the NFC configuration and the HCE connection callback, as HidSdkManager and
// HidConnectionManager call them. Sessions run when the phone is held to a reader
// (OrigoMobileKeysApi.presentToNfcReader()) with HCE enabled.
package com.selbevia.origo.api.hce

import android.content.Context
import com.selbevia.origo.api.OrigoConnectionCallback
import com.selbevia.origo.api.OrigoReaderConnectionInfoType

class OrigoNfcConfiguration private constructor() {
    class Builder {
        fun build() = OrigoNfcConfiguration()
    }
}

interface OrigoHceConnectionListener {
    fun onHceSessionOpened()
    fun onHceSessionInfo(hceConnectionInfoType: OrigoReaderConnectionInfoType?)
    fun onHceSessionClosed(errorCode: Int)
}

/** Delivers HCE session events to the one listener registered through it. */
class OrigoHceConnectionCallback(context: Context) : OrigoConnectionCallback<OrigoHceConnectionListener>(listeners) {
    internal companion object {
        val listeners = java.util.concurrent.CopyOnWriteArraySet<OrigoHceConnectionListener>()
    }
}
