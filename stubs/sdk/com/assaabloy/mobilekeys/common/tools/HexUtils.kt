// Stands for ASSA ABLOY's mobile-keys SDK helper com.assaabloy.mobilekeys.common.tools.HexUtils (no registry serves it).
package com.assaabloy.mobilekeys.common.tools

object HexUtils {
    @JvmStatic
    fun toHex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
}
