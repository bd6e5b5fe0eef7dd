/*
 * Tracks the phone states that door access depends on and turns them into a prioritised list of
 * messages with actions. Bluetooth, NFC, location permission and network are each read into
 * LiveData at construction. refreshStates re-reads them, and the receiver calls it for any intent
 * it gets. fetch reads the states itself instead of using the LiveData. Actions that need a
 * screen, such as permission requests, are posted as events. Settings screens are started directly
 * from the application context. An access-library message with HTTP 401 posts
 * redirectToSignInEvent.
 */
package com.mitanix.component_access.data.repository

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.nfc.NfcAdapter
import android.provider.Settings
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.BaseApp
import com.mitanix.base.data.extension.isAtLeastAndroidQ
import com.mitanix.base.data.extension.isAtLeastAndroidS
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import java.net.HttpURLConnection
import org.koin.core.component.inject

/**
 * The messages the access views and the dashboard show: what stops door access on this phone
 * (Bluetooth, NFC, location, network) and what the access library reports.
 */
class AccessMessageRepository : BaseFetchMemoryListRepository<Message, Message>() {

    /**
     * NOT_SUPPORTED means no hardware or, for Bluetooth and location, that BLE access is not in
     * use.
     */
    enum class IndicatorState { ON, OFF, NOT_SUPPORTED }

    enum class ActionMessageState { ERROR, WARNING }

    /**
     * The application, not an activity. That is why startSettings adds FLAG_ACTIVITY_NEW_TASK.
     */
    private val context: Context get() = BaseApp.instance

    private val parkingRepository: ParkingRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    /**
     * Each state is read once here. It changes only when refreshStates or refreshLocationState
     * posts a new value.
     */
    val bluetoothState = MutableLiveData(readBluetoothState())
    val nfcState = MutableLiveData(readNfcState())
    /**
     * Set once from the initial NFC state; refreshStates does not update it.
     */
    val nfcSupported = MutableLiveData(nfcState.value != IndicatorState.NOT_SUPPORTED)
    /**
     * Applies the BLE scan's background-location rule. The settings-card variant below checks only
     * foreground location.
     */
    val locationState = MutableLiveData(readLocationState(isBleBackgroundLocationPermissionRequired))
    val locationStateForSettingsCard = MutableLiveData(readLocationState(false))
    val networkConnected = MutableLiveData(readNetworkConnected())

    /**
     * Posted by message actions, or on a 401, for an observing view to handle.
     */
    val openLicensePlateEvent = SingleLiveEvent<Unit>()
    val openLocationPermissionEvent = SingleLiveEvent<Unit>()
    val openBleConnectPermissionEvent = SingleLiveEvent<Unit>()
    val redirectToSignInEvent = SingleLiveEvent<Unit>()

    /**
     * For any intent it receives, all four states are re-read and the message list is refetched.
     * Its owner registers it and chooses the filters.
     */
    val hardwareServiceStateChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshStates()
        }
    }

    init {
        // observeForever has no lifecycle, so this observer stays for the repository's whole life.
        DralaniaAccess.userMessage.observeForever { userMessage ->
            // The access API refused the user's session: the user has to sign in again.
            if (userMessage is UserMessage.ApiErrorUserMessage &&
                userMessage.message.httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED
            ) redirectToSignInEvent.postValue(Unit)
        }
    }

    // <editor-fold desc="Device state">
    /** Doors open over BLE once developer mode has switched it on, on a phone with BLE. */
    fun isBleAccessUsed(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
            appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED)

    /** Before Android 12 a BLE scan needs the location permission. */
    val isBleLocationPermissionRequired: Boolean
        get() = isBleAccessUsed() && !isAtLeastAndroidS()

    /** Doors open from the background too, so on Android 10 and 11 the scan needs background location. */
    val isBleBackgroundLocationPermissionRequired: Boolean
        get() = isBleLocationPermissionRequired && isAtLeastAndroidQ()

    /**
     * True only on Android 12 and later, where BLUETOOTH_CONNECT exists, while BLE access is used
     * and the permission is not granted.
     */
    fun shouldAskForBleConnectPermission(): Boolean =
        isBleAccessUsed() && isAtLeastAndroidS() && !context.checkPermission(Manifest.permission.BLUETOOTH_CONNECT)

    private fun readBluetoothState(): IndicatorState {
        // A missing service or adapter gives null, which counts as NOT_SUPPORTED. BLE access being
        // off does too, even on a phone that has Bluetooth.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        return when {
            adapter == null || !isBleAccessUsed() -> IndicatorState.NOT_SUPPORTED
            adapter.isEnabled -> IndicatorState.ON
            else -> IndicatorState.OFF
        }
    }

    private fun readNfcState(): IndicatorState {
        // Null on phones without NFC.
        val adapter = NfcAdapter.getDefaultAdapter(context)
        return when {
            adapter == null -> IndicatorState.NOT_SUPPORTED
            adapter.isEnabled -> IndicatorState.ON
            else -> IndicatorState.OFF
        }
    }

    /**
     * NOT_SUPPORTED is checked first, so permissions matter only when a BLE scan needs location.
     * Example: on Android 11 with BLE access used and only fine location granted, true gives OFF
     * and false gives ON. On Android 12 or later the result is always NOT_SUPPORTED.
     */
    private fun readLocationState(backgroundRequired: Boolean): IndicatorState {
        val foreground = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        // When background is not required this is true, so only the foreground check counts.
        val background = !backgroundRequired || context.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        return when {
            !isBleLocationPermissionRequired -> IndicatorState.NOT_SUPPORTED
            foreground && background -> IndicatorState.ON
            else -> IndicatorState.OFF
        }
    }

    /**
     * When no network is active, activeNetworkInfo is null and this reads as not connected.
     */
    @Suppress("DEPRECATION")
    private fun readNetworkConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo?.isConnected == true

    fun refreshLocationState() {
        locationState.postValue(readLocationState(isBleBackgroundLocationPermissionRequired))
        locationStateForSettingsCard.postValue(readLocationState(false))
        // Refetches because fetch's location message depends on the same permissions.
        autoFetch()
    }

    /**
     * postValue lets this run off the main thread. refreshLocationState's refetch then covers all
     * four states.
     */
    private fun refreshStates() {
        bluetoothState.postValue(readBluetoothState())
        nfcState.postValue(readNfcState())
        networkConnected.postValue(readNetworkConnected())
        refreshLocationState()
    }
    // </editor-fold>

    // <editor-fold desc="Actions">
    fun openBluetoothSettings() = startSettings(Settings.ACTION_BLUETOOTH_SETTINGS)

    fun openNfcSettings() = startSettings(Settings.ACTION_NFC_SETTINGS)

    private fun startSettings(action: String) {
        context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    // </editor-fold>

    /** The messages in the order of what to fix first; an empty list when access can work. */
    override fun fetch(): List<Message> {
        // Read once, so the Bluetooth and NFC messages agree on the path: Bluetooth when BLE
        // access is used, NFC otherwise.
        val bleUsed = isBleAccessUsed()
        // List order sets priority. Example: with BLE access used, Bluetooth off and no network,
        // the result is [no network, Bluetooth off], and NFC is never reported. The licence-plate
        // warning needs the parking list to be loaded and empty; a null list adds nothing.
        return listOfNotNull(
            Message(ActionMessageState.WARNING, R.string.access_message_no_network, null)
                .takeIf { !readNetworkConnected() },
            Message(
                ActionMessageState.ERROR, R.string.access_message_bluetooth_off,
                listOf(MessageAction(R.string.access_message_action_turn_on, R.drawable.ic_arrow_right, Gravity.END, ::openBluetoothSettings))
            ).takeIf { bleUsed && readBluetoothState() == IndicatorState.OFF },
            Message(
                ActionMessageState.ERROR, R.string.access_message_ble_permission,
                listOf(MessageAction(R.string.access_message_action_allow, R.drawable.ic_arrow_right, Gravity.END) {
                    openBleConnectPermissionEvent.postValue(Unit)
                })
            ).takeIf { shouldAskForBleConnectPermission() },
            Message(
                ActionMessageState.ERROR, R.string.access_message_location_off,
                listOf(MessageAction(R.string.access_message_action_allow, R.drawable.ic_arrow_right, Gravity.END) {
                    // Shown only when OFF. NOT_SUPPORTED adds no message.
                    openLocationPermissionEvent.postValue(Unit)
                })
            ).takeIf { readLocationState(isBleBackgroundLocationPermissionRequired) == IndicatorState.OFF },
            Message(
                ActionMessageState.ERROR, R.string.access_message_nfc_off,
                listOf(MessageAction(R.string.access_message_action_turn_on, R.drawable.ic_arrow_right, Gravity.END, ::openNfcSettings))
            ).takeIf { !bleUsed && readNfcState() == IndicatorState.OFF },
            Message(
                ActionMessageState.WARNING, R.string.parking_card_widget_no_license_plate_title,
                listOf(MessageAction(R.string.parking_card_widget_no_license_plate_action) { openLicensePlateEvent.postValue(Unit) })
            ).takeIf { parkingRepository.list.value?.isEmpty() == true },
        )
    }

    /**
     * False both when the permission was denied and when it is missing from the result map.
     */
    companion object {
        /** Whether a permission request's result granted [permission]. */
        fun checkGrantedPermission(permissions: Map<String, Boolean>, permission: String): Boolean =
            permissions[permission] == true
    }
}
