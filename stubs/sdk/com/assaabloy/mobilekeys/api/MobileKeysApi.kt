// Stands for ASSA ABLOY's mobile-keys SDK (com.assaabloy.mobilekeys.api), which no registry serves
// and which HID's Origo SDK wraps: the entry object, the endpoint's keys and reader sessions, as
// app.ble.config calls them. It shares the Origo stand-in's state: initialized when Origo is, a
// reader session opens only with a key on the endpoint and a reader declared in range
// (OrigoMobileKeysApi.readerInRange).
package com.assaabloy.mobilekeys.api

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.apdu.StatusWord
import com.selbevia.origo.api.OrigoMobileKeysApi

class MobileKeysApi private constructor() {
    private val origo get() = OrigoMobileKeysApi.getInstance()

    val isInitialized: Boolean
        get() = origo.isInitialized

    val readerConnectionController = ReaderConnectionController()

    val mobileKeys: MobileKeys = object : MobileKeys {
        @Volatile
        var readbackScheduled = false

        override fun scheduleReadback() {
            readbackScheduled = true
        }

        override fun openReaderSession(): ReaderSession {
            if (!origo.isInitialized || origo.mobileKeys.listMobileKeys().isEmpty()) throw MobileKeysException("No mobile key on the endpoint")
            if (!origo.readerInRange) throw MobileKeysException("No reader in range")
            return ReaderSession()
        }
    }

    companion object {
        private val instance = MobileKeysApi()

        @JvmStatic
        fun getInstance() = instance
    }
}

interface MobileKeys {
    fun scheduleReadback()

    @Throws(MobileKeysException::class)
    fun openReaderSession(): ReaderSession
}

class MobileKeysException(message: String) : Exception(message)

class ReaderConnectionController {
    val scanConfiguration = ScanConfiguration()
}

enum class ReaderConnectionInfoType(private val statusWord: StatusWord) {
    INFO_NO_ERROR(StatusWord.NO_ERROR),
    INFO_FILE_NOT_FOUND(StatusWord.FILE_NOT_FOUND),
    INFO_WRONG_LENGTH(StatusWord.WRONG_LENGTH),
    INFO_UNKNOWN(StatusWord.UNKNOWN);

    companion object {
        @JvmStatic
        fun fromStatusWord(statusWord: StatusWord) = entries.firstOrNull { it.statusWord == statusWord } ?: INFO_UNKNOWN
    }
}
