// Stands for ASSA ABLOY's Seos APDU types (com.assaabloy.seos.access.apdu), which no registry serves:
// ISO 7816 commands (parsed from bytes), results with their status word, and the select command.
package com.assaabloy.seos.access.apdu

import com.assaabloy.mobilekeys.common.tools.HexUtils

enum class StatusWord(private val value: Int) {
    NO_ERROR(0x9000), FILE_NOT_FOUND(0x6A82), WRONG_LENGTH(0x6700), UNKNOWN(0x6F00);

    fun toBytes() = byteArrayOf((value shr 8).toByte(), value.toByte())
}

class ApduCommand private constructor(private val bytes: ByteArray) {
    /** The command data: the Lc bytes after the four header bytes. */
    val data: ByteArray
        get() = if (bytes.size > 5) bytes.copyOfRange(5, minOf(bytes.size, 5 + (bytes[4].toInt() and 0xFF))) else ByteArray(0)

    fun isSelectAid() = bytes[1] == 0xA4.toByte() && bytes[2] == 0x04.toByte()

    companion object {
        @JvmStatic
        fun parse(bytes: ByteArray): ApduCommand {
            require(bytes.size >= 4) { "An APDU command has at least 4 bytes" }
            return ApduCommand(bytes.copyOf())
        }
    }
}

class ApduResult(private val data: ByteArray, private val status: StatusWord) {
    fun status() = status
    fun toBytes() = data + status.toBytes()
    fun toHexString() = HexUtils.toHex(toBytes())
}

object SeosApduFactory {
    @JvmStatic
    fun selectAidCommand(aid: ByteArray) =
        ApduCommand.parse(byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, aid.size.toByte()) + aid + 0x00)
}
