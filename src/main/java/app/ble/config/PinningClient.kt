/*
 * Sets up BaseClient with a list of environments. The choices are the default ClientDefaults list,
 * that list with explicit connect, read and write timeouts and a false flag, or a one-item list
 * holding the given environment.
 */
package app.ble.config

import com.assaabloy.mobilekeys.api.tsm.Environment
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PinningClient : BaseClient {

    private val logger: Logger = LoggerFactory.getLogger(PinningClient::class.java)!!

    constructor() : super(ClientDefaults.ENVIRONMENTS)

    constructor(connectTimeout: Int, readTimeout: Int, writeTimeout: Int) :
        super(ClientDefaults.ENVIRONMENTS, connectTimeout, readTimeout, writeTimeout, false)

    /**
     * Reads the given environment's displayName, url and publicKey but discards all three results.
     */
    constructor(pinning: Environment) : super(listOf(pinning)) {
        pinning.displayName()
        pinning.url()
        pinning.publicKey()
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode(
            "",
            (XorKey6e68.value() xor 0x6e682fa9).toChar(),
            (XorKey26bf.value() xor 0x26bf27ab).toChar(),
            (XorKey4199.value() xor 0x4199d289).toChar()
        )
    }
}
