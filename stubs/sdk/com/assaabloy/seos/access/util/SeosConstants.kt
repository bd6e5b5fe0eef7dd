// Stands for ASSA ABLOY's Seos constants (com.assaabloy.seos.access.util), which no registry serves.
package com.assaabloy.seos.access.util

object SeosConstants {
    // The Seos applet's registered AID
    private val seosAppletAid = byteArrayOf(0xA0.toByte(), 0x00, 0x00, 0x04, 0x40, 0x00, 0x01, 0x01, 0x00, 0x01)

    @JvmStatic
    fun getSeosAppletAid() = seosAppletAid.copyOf()
}
