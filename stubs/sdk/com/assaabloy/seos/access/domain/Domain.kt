// Stands for ASSA ABLOY's Seos domain types (com.assaabloy.seos.access.domain), which no registry serves.
package com.assaabloy.seos.access.domain

import com.assaabloy.mobilekeys.common.tools.HexUtils

class Oid(private val data: ByteArray) {
    fun dataAsHex() = HexUtils.toHex(data)
}

class AuthenticationInfo(private val lastAuthenticatedOid: Oid?) {
    fun lastAuthenticatedOid() = lastAuthenticatedOid
}
