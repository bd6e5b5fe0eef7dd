/*
 * ConnectionSettings and ProtocolSettings only declare values and queries, so whatever implements
 * them decides every number and flag. PeripheralOptions and Peripheral are plain holders for what
 * a found reader offers: its mode, RSSI limits and opening types. ModeSettings keeps one nullable
 * PeripheralState that only its own companion functions can read or change.
 */
package app.ble.config

import com.assaabloy.mobilekeys.api.ble.OpeningType
import java.util.UUID

/** How readers are found and connected to. */
interface ConnectionSettings {
    val channels: List<Int>
    val deviceFilter: String
    val advertisingKey: String?
    val advertisingName: String?
    val secretKey: String?
    val localName: String
    val configurationName: String
    val rssiThreshold: Int
    val rssiCutoff: Int
    val rssiNear: Int
    val rssiFloor: Int
    val backgroundEnabled: Boolean
    val scanTimeoutMs: Long
    val extendedScanning: Boolean
    val connectionTimeout: Int
    val disconnectionTimeout: Int
    val retryCount: Int
    val supportedOpeningTypes: Set<OpeningType>
    fun autoConnect(): Boolean
}

/** How APDUs travel over a reader connection. */
interface ProtocolSettings {
    /** Told about a reader connection's progress. */
    interface Listener

    val protocolVersion: Int
    val preferredPhyMask: Int
    val preferredHandshakeMode: Int
    val connectionPriority: Int
    val useLegacyPairing: Boolean
    val isEncrypted: Boolean
    val ackControlEnabled: Boolean
    val apduTimeout: Int
    val apduFragmentTimeout: Int
    val mtuSizeLimit: Int
    /**
     * A ByteArray compares by identity, so compare two payloads with contentEquals rather than ==.
     */
    val eotPayload: ByteArray
    fun shouldNegotiateMtu(): Boolean
    fun transportFlags(): Int
    fun physicalFlags(): Int
}

/**
 * Being a data class, two options are equal only when all eleven values are equal; the two sets
 * compare by contents.
 */
data class PeripheralOptions(
    val mode: Byte,
    val rssiNear: Int,
    val rssiFloor: Int,
    val rssiCutoff: Int,
    val rssiThreshold: Int,
    val isConnectable: Boolean,
    val requiresScanResponse: Boolean,
    val requiresHighPower: Boolean,
    val modesToExclude: Set<OpeningType>?,
    val granularRssiField: Int?,
    val supportedModes: Set<OpeningType>
)

/** A reader found while scanning. */
class Peripheral(val id: UUID, val options: PeripheralOptions, val name: String, val rssi: Int)

/** The state a peripheral's mode is in. */
class PeripheralState

/** Holds the mode of a peripheral. */
class ModeSettings {
    /**
     * Stays null until setMode is called with a state.
     */
    private var mode: PeripheralState? = null

    companion object {
        fun getMode(settings: ModeSettings): PeripheralState? = settings.mode

        /**
         * The instance is passed in explicitly, and passing null clears the held state.
         */
        fun setMode(settings: ModeSettings, mode: PeripheralState?) {
            settings.mode = mode
        }
    }
}
