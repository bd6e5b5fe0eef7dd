// Stands for the BLE part of HID's Origo mobile-keys SDK (com.selbevia.origo.api.ble), which no
// registry serves: the reader controller, scan configuration, readers and the reader connection
// callback, as HidSdkManager, HidConnectionManager and ReaderMetrics call them. While scanning, the
// controller finds the one reader in front of the phone when the run declares it in range
// (OrigoMobileKeysApi.readerInRange) and lists it until scanning stops; opening it succeeds only
// with a key on the endpoint and the reader still in range, else the connection fails.
package com.selbevia.origo.api.ble

import android.app.Notification
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.Reader
import com.selbevia.origo.api.OrigoConnectionCallback
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.post

enum class OrigoScanMode { OPTIMIZE_PERFORMANCE }

enum class OrigoOpeningType { APPLICATION_SPECIFIC }

enum class OrigoOpeningStatus { SUCCESS, MISSING_KEY, OUT_OF_RANGE }

class OrigoOpeningResult(val openingStatus: OrigoOpeningStatus)

class OrigoOpeningTriggerAction(val openingTriggerAction: OpeningTriggerAction)

class OrigoReader(val reader: Reader)

class OrigoScanConfiguration private constructor(val openingTriggers: List<OrigoOpeningTriggerAction>, val lockServiceCodes: List<Int?>) {
    class Builder(private val openingTriggers: List<OrigoOpeningTriggerAction>, vararg lockServiceCodes: Int?) {
        private val lockServiceCodes = lockServiceCodes.toList()
        fun setAllowBackgroundScanning(allow: Boolean) = this
        fun setScanMode(scanMode: OrigoScanMode) = this
        fun build() = OrigoScanConfiguration(openingTriggers, lockServiceCodes)
    }
}

interface OrigoReaderConnectionListener {
    fun onReaderConnectionOpened(origoReader: OrigoReader?, openingType: OrigoOpeningType?)
    fun onReaderConnectionClosed(origoReader: OrigoReader?, openingResult: OrigoOpeningResult?)
    fun onReaderConnectionFailed(origoReader: OrigoReader?, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?)
}

/** Delivers reader connection events to the one listener registered through it. */
class OrigoReaderConnectionCallback(context: Context) :
    OrigoConnectionCallback<OrigoReaderConnectionListener>(listeners) {
    internal companion object {
        val listeners = java.util.concurrent.CopyOnWriteArraySet<OrigoReaderConnectionListener>()
    }
}

class OrigoReaderConnectionController internal constructor(private val api: OrigoMobileKeysApi) {
    @Volatile
    var isScanning = false
        private set
    private var hceEnabled = false
    private var readerFound = false
    private val reader = OrigoReader(Reader(null))

    fun enableHce() {
        hceEnabled = true
    }

    fun startScanning() {
        isScanning = true
    }

    fun startForegroundScanning(notification: Notification) = startScanning()

    fun stopScanning() {
        isScanning = false
        readerFound = false
    }

    /** The reader the scan has found stays listed until scanning stops, in range or not. */
    fun listReaders(): List<OrigoReader> {
        if (isScanning && api.readerInRange) {
            readerFound = true
            reader.reader.seen(System.currentTimeMillis())
        }
        return if (isScanning && readerFound) listOf(reader) else emptyList()
    }

    fun openReader(reader: OrigoReader, openingType: OrigoOpeningType) = post {
        val listeners = OrigoReaderConnectionCallback.listeners
        if (!api.readerInRange) {
            listeners.forEach { it.onReaderConnectionFailed(reader, openingType, OrigoOpeningStatus.OUT_OF_RANGE) }
        } else {
            listeners.forEach { it.onReaderConnectionOpened(reader, openingType) }
            val status = if (hasKey()) OrigoOpeningStatus.SUCCESS else OrigoOpeningStatus.MISSING_KEY
            listeners.forEach { it.onReaderConnectionClosed(reader, OrigoOpeningResult(status)) }
        }
    }

    internal fun hceSession() {
        if (!hceEnabled) return
        post {
            val listeners = OrigoHceConnectionCallback.listeners
            listeners.forEach { it.onHceSessionOpened() }
            val info = if (hasKey()) OrigoReaderConnectionInfoType.INFO_CORRECT_LENGTH else OrigoReaderConnectionInfoType.INFO_NO_KEY
            listeners.forEach { it.onHceSessionInfo(info) }
            listeners.forEach { it.onHceSessionClosed(0) }
        }
    }

    private fun hasKey() = api.mobileKeys.listMobileKeys().isNotEmpty()
}
