/*
 * Robolectric tests of KeyScanService's scan lifecycle, using a subclass that records the scanner
 * the service creates so that its scanning and monitoring flags can be read. Before starting the
 * service, each test declares the BLE system feature and initializes the Origo mobile keys API,
 * and grants or withholds the Bluetooth scan and fine location permissions. The first test checks
 * that a repeated start command keeps one scanner and that stop followed by destroy ends both
 * scanning and monitoring. The second checks that a start refused for lack of permission does not
 * block a later start.
 */
package app.ble.config

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyScanServiceTest {

    class ScanService : KeyScanService() {
        var scanner: BleScanner? = null

        /**
         * Delegates to the real creation and keeps the returned scanner, so the test holds the
         * exact instance the service runs.
         */
        override fun createScanner(config: ScanConfiguration, listener: ScanListener) =
            super.createScanner(config, listener).also { scanner = it }
    }

    @Test
    fun startScansOnceAndDestroyStopsTheScanner() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        OrigoMobileKeysApi.getInstance().initialize(
            context, OrigoApiConfiguration.Builder().build(), OrigoScanConfiguration.Builder(emptyList()).build(), "app"
        )

        // The first start command, with start id 1, must leave the scanner both scanning and
        // monitoring.
        val controller = Robolectric.buildService(ScanService::class.java, Intent()).create().startCommand(0, 1)
        val scanner = controller.get().scanner!!
        assertTrue(scanner.isScanning && scanner.isMonitoring)
        // A second start command, id 2, must reuse the scanner; assertSame compares identity, not
        // equality.
        controller.startCommand(0, 2)
        assertSame(scanner, controller.get().scanner)

        // Stop is requested before destroy, and afterwards the event log's last message must begin
        // with "Scan stopped".
        KeyScanService.stop(context)
        controller.destroy()
        assertFalse(scanner.isScanning || scanner.isMonitoring)
        assertTrue(EventLog.instance().messages.last().startsWith("Scan stopped"))
    }

    @Test
    fun aStartWithoutThePermissionLetsTheNextStartScan() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        OrigoMobileKeysApi.getInstance().initialize(
            context, OrigoApiConfiguration.Builder().build(), OrigoScanConfiguration.Builder(emptyList()).build(), "app"
        )
        // With no permission the service stops itself, and is destroyed.
        Robolectric.buildService(ScanService::class.java, Intent()).create().startCommand(0, 1).destroy()

        // Permissions are granted only now, and a new service instance is started with them.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildService(ScanService::class.java, Intent()).create().startCommand(0, 1)
        assertTrue(controller.get().scanner?.isScanning == true)
        KeyScanService.stop(context)
        controller.destroy()
    }
}
