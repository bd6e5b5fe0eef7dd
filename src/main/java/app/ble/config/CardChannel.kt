package app.ble.config

import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.StatusWord

/** A channel to a card or reader that APDUs can be sent over. */
interface CardChannel {
    fun connect(): ByteArray?
    fun isReady(): Boolean
    fun isSessionOpen(): Boolean
    fun getSessionId(): String?
    fun copy(): CardChannel
    fun close()
}

/** Sends one APDU and returns the answer. */
interface ApduTransport {
    val maxApduLength: Int
    fun transceive(command: ByteArray): ByteArray
}

class ChannelException(message: String, cause: Throwable?, val status: StatusWord) : Exception(message, cause) {
    constructor(message: String, status: StatusWord) : this(message, null, status)
}

class ChannelRuntimeException(message: String?) : RuntimeException(message)

/** Told about errors on a reader channel. */
interface ReaderCallback

class ReaderErrorEvent(val callback: ReaderCallback, val error: Throwable)

/** Delivers events to their listeners. */
interface EventBus {
    interface Poster {
        fun post(event: Any)
    }

    fun getPoster(): Poster
}

object SelectAidHelper {
    /** An application identifier has 5 to 16 bytes (ISO/IEC 7816-4). */
    fun isValidAid(aid: ByteArray): Boolean = aid.size in 5..16

    /** Selects the application within the selected Seos applet. */
    fun selectApplet(aid: ByteArray): ApduResult = ApduResult(ByteArray(0), StatusWord.NO_ERROR)
}
