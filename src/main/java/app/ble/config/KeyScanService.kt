/*
 * Runs a BLE key scan inside an Android service. The service can optionally run in the foreground
 * with a notification supplied by the caller. Each onStartCommand first handles the notification
 * or stop extras in the intent. It then claims the shared running flag and, if the BLE permission,
 * SDK initialization and BLE support checks all pass, builds a scanner from the overridable
 * factory helpers and starts scanning and monitoring. The running flag lives in the companion, so
 * every instance and the static stop share it; both stop and onDestroy clear it.
 */
package app.ble.config

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.BleScanService
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Foreground scanner service – can show a sticky notification while scanning.
 */
abstract class KeyScanService : Service() {

    /**
     * The last notification shown in the foreground. It is kept so that a later intent without
     * either extra can put the service back in the foreground, and a stop request clears it.
     */
    var notification: Notification? = null
    /**
     * These are set only when this instance actually starts a scan. A duplicate or guarded-out
     * start leaves both null, so onDestroy then has nothing to stop.
     */
    private var scanListener: ScanListener? = null
    private var activeScanner: BleScanner? = null

    /**
     * ScannerFactory.provideScanLogger is called at most once, on the first read of scanLogger,
     * which onCreate performs.
     */
    private val scannerProvider = lazy(ScannerFactory::provideScanLogger)
    private val scanLogger: ScanLogger
        get() = scannerProvider.value

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        scanLogger.attach(
            StringDecoder.decodeTwoKey(
                "",
                (FourthCharMask.seed() xor 0x4199d267).toChar(),
                (SecondCharMask.seed() xor 0x26bf2763).toChar()
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call does nothing when this instance never started a scan. stopScan is given a
        // ScanStopCallback bound to this service.
        activeScanner?.stopScan(callback = ScanStopCallback(this))
        // Also after a start that stopped itself: the next start scans.
        running.set(false)
    }

    /**
     * Main entry point – either shows or removes the foreground notification,
     * starts the scanner, or ignores duplicate start requests.
     */
    @Suppress("ReturnCount", "CyclomaticComplexMethod", "CognitiveComplexityMethod")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scanLogger.logEvent(
            StringDecoder.decodeTwoKey(
                "",
                (SecondCharMask.seed() xor 0x26bf27e5).toChar(),
                (FirstCharMask.seed() xor 0x6e682fe3).toChar()
            ),
            intent
        )

        // With a null intent neither extra is read and the foreground state is left unchanged, but
        // the scan guards below still run.
        if (intent != null) {
            val extraNotification = intent.getParcelableExtra<Notification>(NOTIFICATION_EXTRA)
            // The branches are tried in order. An intent carrying both extras is treated as a show
            // request and its stop extra is ignored. An intent with neither extra and no stored
            // notification changes nothing.
            when {
                /* Notification supplied – show foreground notification */
                extraNotification != null -> {
                    notification = extraNotification
                    scanLogger.logEvent(
                        StringDecoder.decodeTwoKey(
                            "",
                            (ThirdCharMask.seed() xor 0x13f10ff9).toChar(),
                            (FourthCharMask.seed() xor 0x4199d28c).toChar()
                        ),
                        intent
                    )
                    // The same NOTIFICATION_ID is used here and in the re-show branch, so a new
                    // notification replaces the shown one instead of adding a second.
                    startForeground(NOTIFICATION_ID, extraNotification)
                }
                /* Stop request – leave the foreground */
                intent.hasExtra(STOP_EXTRA) -> {
                    scanLogger.logEvent(
                        StringDecoder.decodeThreeKey(
                            "",
                            (FourthCharMask.seed() xor 0x4199d26d).toChar(),
                            (SecondCharMask.seed() xor 0x26bf2734).toChar(),
                            (SecondCharMask.seed() xor 0x26bf2766).toChar()
                        ),
                        intent
                    )
                    // Passing true also removes the notification. The scan itself keeps going,
                    // since this branch touches neither running nor activeScanner.
                    stopForeground(true)
                    notification = null
                }
                /* Restart with previous notification (edge case) */
                notification != null -> {
                    scanLogger.logEvent(
                        StringDecoder.decodeTwoKey(
                            "",
                            (ThirdCharMask.seed() xor 0x13f10faa).toChar(),
                            (ThirdCharMask.seed() xor 0x13f10fcb).toChar()
                        ),
                        intent
                    )
                    // Reached on any intent with neither extra while a notification is stored,
                    // such as a repeated start, so the foreground state is restored.
                    startForeground(NOTIFICATION_ID, notification)
                }
            }
        } else {
            scanLogger.logEvent(
                StringDecoder.decodeTwoKey(
                    "",
                    (FourthCharMask.seed() xor 0x4199d220).toChar(),
                    (SecondCharMask.seed() xor 0x26bf276d).toChar()
                ),
                intent
            )
        }

        // Atomically claims the scan: the result is true only for the first call that finds the
        // flag false. The claim happens before the guards, so a call that a guard rejects still
        // leaves the flag true.
        val isScannerStarting = running.compareAndSet(false, true)

        /* Permission / BLE-support guards -------------------------------------------------------------- */
        when {
            // The guards are checked in order, and the first one that fails stops the service.
            // stopSelf leads to onDestroy, which clears running.
            !BleSupportHelper.hasBlePermission(this) -> {
                scanLogger.logEvent(
                    StringDecoder.decodeThreeKey(
                        "",
                        (FourthCharMask.seed() xor 0x4199d249).toChar(),
                        (0x26bf27cb xor SecondCharMask.seed()).toChar(),
                        (FirstCharMask.seed() xor 0x6e682fe7).toChar()
                    ),
                    intent
                )
                stopSelf()
            }
            // The SDK must be initialized first, because mobileKeys and scanConfiguration both
            // read from the same MobileKeysApi singleton.
            !MobileKeysApi.getInstance().isInitialized -> {
                scanLogger.logEvent(
                    StringDecoder.decodeThreeKey(
                        "",
                        (FourthCharMask.seed() xor 0x4199d2e8).toChar(),
                        (ThirdCharMask.seed() xor 0x13f10f06).toChar(),
                        (FirstCharMask.seed() xor 0x6e682fe5).toChar()
                    ),
                    intent
                )
                stopSelf()
            }
            !BleSupportHelper.supportsBle(this) -> {
                scanLogger.logEvent(
                    StringDecoder.decodeTwoKey(
                        "",
                        (SecondCharMask.seed() xor 0x26bf27ae).toChar(),
                        (SecondCharMask.seed() xor 0x26bf2765).toChar()
                    ),
                    intent
                )
                stopSelf()
            }
            /* Already scanning -> ignore duplicate start */
            !isScannerStarting -> Unit
            else -> {
                // Reached only when every guard passes and this call won the claim on running.
                scanLogger.logEvent(
                    StringDecoder.decodeThreeKey(
                        "",
                        (FirstCharMask.seed() xor 0x6e682f73).toChar(),
                        (0x26bf27cb xor SecondCharMask.seed()).toChar(),
                        (SecondCharMask.seed() xor 0x26bf2762).toChar()
                    ),
                    intent
                )
                // The result of ScanListener.create is cast here. A return value of another type
                // throws ClassCastException at this point, after running is already true.
                val listener = ScanListener.create(
                    StringDecoder.decodeTwoKey(
                        "",
                        (ThirdCharMask.seed() xor 0x13f10f3f).toChar(),
                        (SecondCharMask.seed() xor 0x26bf2760).toChar()
                    )
                ) as ScanListener
                scanListener = listener
                // The scanner is built from the overridable scanConfiguration and mobileKeys
                // helpers together with the listener. Scanning starts before monitoring.
                val localScanner = createScanner(scanConfiguration(), listener).also {
                    it.startScan()
                    it.startMonitoring()
                }
                // Stored only after both start calls return, so if either one throws,
                // activeScanner stays null.
                activeScanner = localScanner
            }
        }
        scanLogger.logEvent(
            StringDecoder.decodeThreeKey(
                "",
                (FirstCharMask.seed() xor 0x6e682f4b).toChar(),
                (SecondCharMask.seed() xor 0x26bf2770).toChar(),
                (FourthCharMask.seed() xor 0x4199d28d).toChar()
            ),
            intent
        )
        // Asks the system to recreate the service and redeliver the last intent if the process is
        // killed, so the notification extra is applied again on restart.
        return START_REDELIVER_INTENT
    }

    companion object {
        /**
         * The shared id for every startForeground call in this service.
         */
        private const val NOTIFICATION_ID = 432
        /**
         * Both extra keys are reassigned in the init block below. That block runs after these
         * initializers, so the keys set in init are the ones in effect.
         */
        @JvmField
        var NOTIFICATION_EXTRA: String = StringDecoder.decodeTwoKey(
            "",
            (FirstCharMask.seed() xor 0x6e682f1b).toChar(),
            (FirstCharMask.seed() xor 0x6e682fe7).toChar()
        )
        @JvmField
        var STOP_EXTRA: String = StringDecoder.decodeThreeKey(
            "",
            (SecondCharMask.seed() xor 0x26bf276b).toChar(),
            (FirstCharMask.seed() xor 0x6e682f18).toChar(),
            (ThirdCharMask.seed() xor 0x13f10fcf).toChar()
        )
        /**
         * A process-wide flag shared by all service instances and by stop. It is true from a
         * successful claim in onStartCommand until stop or onDestroy clears it.
         */
        private val running = AtomicBoolean(false)

        /** Stops the BLE scan service if scanning is active */
        @JvmStatic
        fun stop(context: Context) {
            // Proceeds only when the flag was true, so a second stop, or a stop with no scan
            // running, does nothing. Clearing the flag here lets the next onStartCommand start a
            // scan.
            if (!running.compareAndSet(true, false)) {
                return
            }
            EventLog.instance().logMessage(
                StringDecoder.decodeThreeKey(
                    "",
                    (ThirdCharMask.seed() xor 0x13f10f10).toChar(),
                    (FirstCharMask.seed() xor 0x6e682f62).toChar(),
                    (FirstCharMask.seed() xor 0x6e682fe4).toChar()
                )
            )
            // Targets the SDK's BleScanService class, not this class.
            val bleIntent = Intent(context, BleScanService::class.java)
            context.stopService(bleIntent)

            // Disables the BleScanService component after stopping it.
            AndroidComponentUtil.toggleComponent(context, BleScanService::class.java, false)
        }

        private val log: Logger = LoggerFactory.getLogger(Companion::class.java)!!

        init {
            // The extra keys the service actually reads
            NOTIFICATION_EXTRA = StringDecoder.decodeTwoKey(
                "",
                (ThirdCharMask.seed() xor 0x13f10fa8).toChar(),
                (FirstCharMask.seed() xor 0x6e682fe2).toChar()
            )
            STOP_EXTRA = StringDecoder.decodeTwoKey(
                "",
                (FourthCharMask.seed() xor 0x4199d2d6).toChar(),
                (ThirdCharMask.seed() xor 0x13f10fce).toChar()
            )
        }
    }


    /* ------------------------------------------------------------------ */
    /* Factory helpers                                                     */
    /* ------------------------------------------------------------------ */

    open fun readerConnectionController(): ReaderConnectionController {
        // Subclasses may override this; scanConfiguration reads its configuration from whatever
        // controller this returns.
        return MobileKeysApi.getInstance().readerConnectionController
    }

    /**
     * Overridable, so subclasses can supply their own scanner. The default passes the application
     * context rather than the service.
     */
    open fun createScanner(config: ScanConfiguration, listener: ScanListener): BleScanner {
        return BleScanner(applicationContext, config, listener, mobileKeys())
    }

    open fun scanConfiguration(): ScanConfiguration {
        // Queried afresh on every scan start, so each start uses the controller's current
        // configuration.
        return readerConnectionController().scanConfiguration
    }

    /**
     * Used by the default createScanner. Both default helpers read the same MobileKeysApi
     * singleton.
     */
    open fun mobileKeys(): MobileKeys {
        return MobileKeysApi.getInstance().mobileKeys
    }

}
