/*
 * Checks that the logger keeps INFO events only in its local store. An ERROR event must then get
 * the LogWorker to send every stored item, in order and with extras, to the stub LogServer and
 * empty the store. Progress is polled through await, with the main looper idled so the worker can
 * run.
 */
package eu.dralania.sharrylogger

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogItem
import eu.dralania.sharrylogger.entity.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LogServer
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DralaniaLoggerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun infoStaysLocalUntilAnErrorSendsTheStoredLogsToTheLogServer() {
        StubServer.start()
        // WorkManager can be initialized only once per process, and another test may already have
        // done it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        DralaniaLogger.init(context, "log-token", false, "1.0", "key")
        await { logWorkerDone() }

        DralaniaLogger.logEvent("user-1", LogComponent.CORE, LogLevel.INFO, KibanaMessageType.AppLaunched)
        await { stored().size == 1 }
        // The INFO event is stored, yet the worker stays finished and nothing for user-1 reaches
        // the server.
        assertTrue(logWorkerDone())
        assertTrue(LogServer.logs.none { it["userUuid"] == "user-1" })

        DralaniaLogger.logEvent("user-1", LogComponent.ACCESS, LogLevel.ERROR, KibanaMessageType.AccessFailedOpen, mapOf("door" to "A"))
        await { stored().size == 2 && stored()[1].extras.isNotEmpty() }
        await { logWorkerDone() && stored().isEmpty() }

        val sent = LogServer.logs.filter { it["userUuid"] == "user-1" }
        assertEquals(listOf("App launched", "Access failed to open"), sent.map { it["message"] })
        assertEquals(mapOf("door" to "A"), sent[1]["extras"])
        assertEquals(0, stored().size)
    }

    private fun stored(): List<LogItem> = DralaniaLogger.logDaoInstance.getAll()

    /** Lets the LogWorker run (it starts on the main looper); true once every one requested has finished. */
    private fun logWorkerDone(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("LogWorker").get()
        // An empty list gives false, so a worker that was never requested does not count as done.
        return infos.isNotEmpty() && infos.all { it.state.isFinished }
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the assertions after
     * it to fail.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
