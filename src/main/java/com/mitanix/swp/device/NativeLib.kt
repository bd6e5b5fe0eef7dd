package com.mitanix.swp.device

/**
 * The Kotlin side of `native-lib`, the app's JNI library, which can't be built here: the values
 * App reads from it for its tokens, taken from the settings `swp.native.<name>` (Java system
 * properties), empty by default. No token or key is kept here.
 */
internal object NativeLib {

    private lateinit var values: Map<String, String>

    /** Loads the library's values; App does this once, before its first instance is made. */
    fun load() {
        values = listOf("apiToken", "apiSecret", "logApiToken", "sslCertificatePins", "loggerDatabaseEncryptionKey")
            .associateWith { System.getProperty("swp.native.$it", "") }
    }

    fun getNativeApiToken(): String = values.getValue("apiToken")
    fun getNativeApiSecret(): String = values.getValue("apiSecret")
    fun getNativeLogApiToken(): String = values.getValue("logApiToken")
    fun getNativeSslCertificatePins(): String = values.getValue("sslCertificatePins")
    fun getNativeLoggerDatabaseEncryptionKey(): String = values.getValue("loggerDatabaseEncryptionKey")
}
