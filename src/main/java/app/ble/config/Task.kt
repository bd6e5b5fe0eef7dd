package app.ble.config

import com.assaabloy.mobilekeys.api.network.NetworkConnectionEvent
import com.assaabloy.mobilekeys.api.tsm.Environment
import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger

/** Work run with an argument. */
interface Task<T> {
    fun run(arg: T)
}

/** Runs a task that takes no argument. */
fun Task<Void?>.execute() = run(null)

interface Clock {
    fun now(): Long
}

class SystemClock : Clock {
    override fun now(): Long = System.currentTimeMillis()
}

/** Checks that a connection can be made. */
interface ConnectionCheck {
    enum class Status { READY }

    fun check(): Status
}

interface EndpointConfig {
    val url: String?
    val isSecure: Boolean
}

/** A connection to one reader: its settings and the events it reports. */
interface ConnectionContract {
    val readerId: String
    val settings: ConnectionSettings
    val logger: Logger
    fun connectionOpenedEvent(): NetworkConnectionEvent
    fun connectionClosedEvent(): NetworkConnectionEvent
    fun connectionInfoFor(statusWord: StatusWord): NetworkConnectionEvent
    fun execute(task: Task<Void?>)
}

/** A client of the mobile-keys back ends (environments), with its timeouts in seconds. */
open class BaseClient(
    val environments: List<Environment>,
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int,
    val retryOnConnectionFailure: Boolean
) {
    constructor(environments: List<Environment>) : this(environments, 30, 30, 30, true)
}

object ClientDefaults {
    /** The environments a client connects to by default: the back end at the setting swp.server.url. */
    @JvmField
    val ENVIRONMENTS: List<Environment> =
        listOf(Environment("default", System.getProperty("swp.server.url", "http://127.0.0.1:8089/"), ""))
}

/** An item that an ItemTransformer transforms. */
interface Item
