package app.ble.config

import com.assaabloy.mobilekeys.api.ble.OpeningType
import java.util.UUID

/**
 * BLE connection configuration.
 *
 * This class implements ConnectionSettings and ProtocolSettings with fixed values.
 *
 * Usage:
 * ```
 * val config = BleConnectionConfig(channels = listOf(37, 38, 39))
 * val peripheral = config.createPeripheral()
 * ```
 *
 * @property channels BLE advertising channels
 */
class BleConnectionConfig(
    override val channels: List<Int>
) : ConnectionSettings, ProtocolSettings {

    /** Device filter string */
    override val deviceFilter: String
        get() = StringDecoder.decodeWithThreeKeys(
            "",
            (XorKeySourceTwo.key() xor 0x4199d242).toChar(),
            (XorKeySourceFour.key() xor 0x26bf27c6).toChar(),
            (XorKeySourceThree.key() xor 0x6e682fe4).toChar()
        )

    /** Optional advertising key */
    override val advertisingKey: String? = null

    /** Optional advertising name */
    override val advertisingName: String? = null

    /** Optional secret key */
    override val secretKey: String? = null

    /** RSSI threshold (dBm) */
    override val rssiThreshold: Int = -75

    /** RSSI cutoff (dBm) */
    override val rssiCutoff: Int = -65

    /** Whether background scanning is enabled */
    override val backgroundEnabled: Boolean = false

    /** Preferred PHY mask */
    override val preferredPhyMask: Int = 0

    /**
     * Scan timeout in milliseconds.
     */
    override val scanTimeoutMs: Long = 1000L

    /**
     * Timeout in milliseconds for disconnecting from a peripheral.
     */
    override val disconnectionTimeout: Int = 5000

    /**
     * Timeout in milliseconds for establishing a connection to a peripheral.
     */
    override val connectionTimeout: Int = 2000

    /**
     * Whether to automatically connect to a peripheral.
     */
    override fun autoConnect(): Boolean = false

    /**
     * Total timeout in milliseconds for sending an APDU.
     */
    override val apduTimeout: Int = 500

    /**
     * Retry attempts.
     */
    override val retryCount: Int = 2

    /**
     * Whether extended scanning is used.
     */
    override val extendedScanning: Boolean = false

    /**
     * Whether to use legacy pairing.
     */
    override val useLegacyPairing: Boolean = false

    /**
     * Whether the payload is encrypted.
     */
    override val isEncrypted: Boolean = true

    /**
     * Opening types supported by this configuration.
     */
    override val supportedOpeningTypes: Set<OpeningType> = setOf(OpeningType.PROXIMITY)

    /** Indicates whether to perform MTU negotiation or not. */
    override fun shouldNegotiateMtu(): Boolean = true

    /**
     * Preferred handshake mode.
     */
    override val preferredHandshakeMode: Int = 0 

    /**
     * Local name.
     */
    override val localName: String
        get() = StringDecoder.decodeWithTwoKeys(
            "",
            (XorKeySourceThree.key() xor 0x6e682f5a).toChar(),
            (XorKeySourceThree.key() xor 0x6e682fe6).toChar()
        )

    /**
     * Configuration name.
     */
    override val configurationName: String
        get() = StringDecoder.decodeWithThreeKeys(
            "",
            (XorKeySourceFour.key() xor 0x26bf279b).toChar(),
            (XorKeySourceTwo.key() xor 0x4199d234).toChar(),
            (XorKeySourceThree.key() xor 0x6e682fe6).toChar()
        )
 
    /**
     * Protocol version.
     */
    override val protocolVersion: Int = 2

    /**
     * End-of-transmission payload.
     */
    override val eotPayload: ByteArray = ByteArray(0)

    /**
     * Connection priority.
     */
    override val connectionPriority: Int = 0

    /**
     * Transport flags for the GATT connection.
     */
    override fun transportFlags(): Int = 0

    /**
     * Physical flags for the GATT connection.
     */
    override fun physicalFlags(): Int = 0

    /**
     * Whether acknowledgment control is enabled.
     */
    override val ackControlEnabled: Boolean = true

    /**
     * Timeout in milliseconds for a single APDU fragment.
     */
    override val apduFragmentTimeout: Int = 100

    /**
     * Maximum Transmission Unit (MTU) size limit for BLE communication.
     */
    override val mtuSizeLimit: Int = 302

    // ==================== Factory Methods ====================

    /**
     * Creates a Peripheral instance with this configuration.
     *
     * @return A new Peripheral with a random UUID
     */
    fun createPeripheral(): Peripheral {
        val opts = PeripheralOptions(
            mode = 0x1.toByte(),
            rssiNear = rssiNear,
            rssiFloor = rssiFloor,
            rssiCutoff = rssiCutoff,
            rssiThreshold = rssiThreshold,
            isConnectable = false,
            requiresScanResponse = false,
            requiresHighPower = false,
            modesToExclude = null,
            granularRssiField = null,
            supportedModes = supportedOpeningTypes
        )
        return Peripheral(UUID.randomUUID(), opts, "", 0)
    }

    // ==================== RSSI Values ====================

    override val rssiNear: Int = -39
    override val rssiFloor: Int = -65
}
