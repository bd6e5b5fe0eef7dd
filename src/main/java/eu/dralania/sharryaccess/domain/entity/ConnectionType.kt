package eu.dralania.sharryaccess.domain.entity

/**
 * How the phone reached the reader; connectionName starts the log messages of an opening.
 */
enum class ConnectionType(val connectionName: String) {
    BLE_CONNECTION("BLE"),
    NFC_CONNECTION("NFC"),
}
