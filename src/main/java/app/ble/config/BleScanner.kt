package app.ble.config

import android.content.Context
import android.content.Intent
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Scans for readers with the configuration given and tells the listener about them. */
open class BleScanner(
    val context: Context,
    val configuration: ScanConfiguration,
    val listener: ScanListener,
    val mobileKeys: MobileKeys
) {
    @Volatile
    var isScanning = false
        private set

    @Volatile
    var isMonitoring = false
        private set

    open fun startScan() {
        isScanning = true
    }

    /** Keeps watching the readers found for coming into or leaving range. */
    open fun startMonitoring() {
        isMonitoring = true
    }

    open fun stopScan(callback: ScanStopCallback) {
        isScanning = false
        isMonitoring = false
        callback.onScanStopped()
    }
}

/** Told about the readers a scan finds. */
interface ScanListener {
    val name: String

    companion object {
        fun create(name: String): ScanListener = object : ScanListener {
            override val name = name
        }
    }
}

/** Called when the scan of a service has stopped. */
class ScanStopCallback(private val context: Context) {
    fun onScanStopped() = EventLog.instance().logMessage("Scan stopped: ${context.javaClass.simpleName}")
}

/** Logs a scan service's events. */
class ScanLogger {
    private val logger: Logger = LoggerFactory.getLogger(ScanLogger::class.java)
    private var tag = ""

    fun attach(tag: String) {
        this.tag = tag
    }

    fun logEvent(event: String, intent: Intent?) = logger.debug("{} {} {}", tag, event, intent)
}

object ScannerFactory {
    fun provideScanLogger(): ScanLogger = ScanLogger()
}

/** The log of scanning events, kept in memory. */
class EventLog private constructor() {
    val messages: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun logMessage(message: String) {
        messages += message
    }

    companion object {
        private val log = EventLog()

        fun instance() = log
    }
}
