// Stands for ASSA ABLOY's mobile-keys SDK reader connection events (com.assaabloy.mobilekeys.api.network), which no registry serves.
package com.assaabloy.mobilekeys.api.network

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType

class NetworkConnectionEvent private constructor(val type: Type, val readerId: String, val infoType: ReaderConnectionInfoType?) {
    enum class Type { OPENED, INFO, CLOSED }

    companion object {
        @JvmStatic
        fun connectionOpened(readerId: String) = NetworkConnectionEvent(Type.OPENED, readerId, null)

        @JvmStatic
        fun connectionInfo(readerId: String, infoType: ReaderConnectionInfoType) = NetworkConnectionEvent(Type.INFO, readerId, infoType)

        @JvmStatic
        fun connectionClosed(readerId: String) = NetworkConnectionEvent(Type.CLOSED, readerId, null)
    }
}
