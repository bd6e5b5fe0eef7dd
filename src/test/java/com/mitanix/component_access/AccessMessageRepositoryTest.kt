/*
 * Checks how AccessMessageRepository turns hardware state changes into indicator states and
 * messages. Each test sets up the shadowed package manager and the Bluetooth or NFC adapter. It
 * then passes a state-changed intent to the repository's receiver through messagesAfterStateChange
 * and reads the resulting list. With BLE enabled and Bluetooth off, the result must be an error
 * message whose action opens the Bluetooth settings. Without BLE, an NFC-off message must appear,
 * and no Bluetooth or BLE permission message.
 */
package com.mitanix.component_access

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.provider.Settings
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository.ActionMessageState
import com.mitanix.component_access.data.repository.AccessMessageRepository.IndicatorState
import com.mitanix.component_access.data.repository.ParkingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class AccessMessageRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseAppTestModule.start(app)
        // Only ParkingApi and ParkingRepository are registered here, while AccessMessageRepository
        // is created by hand in each test.
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { ParkingRepository() }
        })
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a fresh repository and calls its receiver directly with an intent that holds only the
     * action. Any state it reports therefore comes from the shadowed adapters and features, not
     * from extras.
     */
    private fun messagesAfterStateChange(action: String): AccessMessageRepository {
        val repository = AccessMessageRepository()
        repository.hardwareServiceStateChangedBroadcastReceiver.onReceive(app, Intent(action))
        // The wait needs both a list and fetching to be false, so assertions never read a list
        // that is still being rebuilt.
        settle { repository.list.value != null && repository.fetching.value == false }
        return repository
    }

    @Test
    fun bluetoothTurnedOffBecomesAnErrorWhoseActionOpensTheBluetoothSettings() {
        // BLE is declared present, so the Bluetooth indicator is checked here, unlike in the
        // second test where it must be NOT_SUPPORTED.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Developer mode has switched BLE access on.
        GlobalContext.get().get<AppStateRepository>().savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, true)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // The shadowed adapter is switched off before the broadcast is handled.
        shadowOf(adapter).setEnabled(false)

        val repository = messagesAfterStateChange(BluetoothAdapter.ACTION_STATE_CHANGED)

        assertEquals(IndicatorState.OFF, repository.bluetoothState.value)
        val message = repository.list.value!!.single { it.messageResId == R.string.access_message_bluetooth_off }
        assertEquals(ActionMessageState.ERROR, message.state)
        // The error message must have exactly one action. Running that action starts an activity,
        // which Robolectric records instead of launching.
        message.actions!!.single().action()
        // nextStartedActivity returns the next intent the application started, and its action must
        // be the Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun withoutBleAnNfcTurnedOffIsTheMessageAndBluetoothIsNotAsked() {
        // BLE is absent while NFC is present and switched off, so the NFC indicator must be OFF
        // and Bluetooth NOT_SUPPORTED.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false)

        val repository = messagesAfterStateChange(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

        assertEquals(IndicatorState.OFF, repository.nfcState.value)
        assertEquals(IndicatorState.NOT_SUPPORTED, repository.bluetoothState.value)
        val messages = repository.list.value!!.map { it.messageResId }
        assertTrue(R.string.access_message_nfc_off in messages)
        // Both Bluetooth-related messages must be missing, which shows that without BLE neither
        // the Bluetooth state nor the BLE permission is asked for.
        assertTrue(R.string.access_message_bluetooth_off !in messages)
        assertTrue(R.string.access_message_ble_permission !in messages)
    }
}
