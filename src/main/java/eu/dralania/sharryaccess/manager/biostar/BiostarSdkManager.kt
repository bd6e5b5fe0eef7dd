/*
 * Drives the access SDK singleton through setup and scanning. The startup init registers the event
 * listeners; a second init overload turns on BLE and NFC and starts scanning once a card is
 * loaded. Other calls set, remove or check the card and trigger a manual opening. Both init paths
 * run only if the Bluetooth permission check passes, and below Android S that check always passes.
 * Several SDK calls are posted with runOnUiThread, so a caller's code may run before those calls
 * complete.
 */
package eu.dralania.sharryaccess.manager.biostar

import android.Manifest
import com.mitanix.base.data.extension.isAtLeastAndroidS
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.extension.checkPermission
import com.supremainc.android.libsupremaac.SupremaAc
import eu.dralania.sharryaccess.DralaniaAccess
import org.jetbrains.anko.runOnUiThread

object BiostarSdkManager {

    /**
     * Registers the listeners before invoking applicationStartedCallback, so the caller's code
     * runs with listeners already attached.
     */
    private fun registerReceiversAndNotify(
        applicationStartedCallback: () -> Unit,
        success: Boolean,
    ) {
        BiostarConnectionManager.registerScanningReceivers()
        applicationStartedCallback()
    }

    /**
     * On Android S and later, scan, advertise and connect must all be granted; if any one is
     * missing, both init paths do nothing.
     */
    private fun hasBluetoothPermissions() =
        when (isAtLeastAndroidS()) {
            true -> {
                BaseApp.instance.run {
                    checkPermission(Manifest.permission.BLUETOOTH_SCAN) &&
                            checkPermission(Manifest.permission.BLUETOOTH_ADVERTISE) &&
                            checkPermission(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
            else -> {
                true
            }
        }

    private fun enableBleAndStartScan(success: Boolean) {
        // Returns without changes when getInstance yields null.
        val supremaSdk = SupremaAc.getInstance() ?: return
        supremaSdk.setBleBackgroundFlag(true)
        supremaSdk.setBleFlag(true)
        supremaSdk.setNFCBackgroundFlag(true)
        supremaSdk.setNFCFlag(true)
        supremaSdk.setNFCKeepAlive(true)
        // If loadCard leaves cardIdList null or empty, the block returns here: no scan starts and
        // the card is not activated, though the flags above stay set.
        BaseApp.instance.runOnUiThread {
            supremaSdk.loadCard()
            val cardIdList = supremaSdk.cardIdList
            if (cardIdList == null || cardIdList.size == 0) {
                return@runOnUiThread
            }
            supremaSdk.startBleScan()
            supremaSdk.setVibrationAtCertification(100, 3000)
            supremaSdk.setCardActivated(true)
        }
    }

    fun applicationStartupSDK(applicationStartedCallback: () -> Unit) {
        if (hasBluetoothPermissions()) {
            // An exception from getInstance or init is only printed, so applicationStartedCallback
            // never runs and the caller is not told.
            try {
                with(SupremaAc.getInstance()) {
                    init(BaseApp.instance) {
                        registerReceiversAndNotify(
                            applicationStartedCallback,
                            it
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * endpointSetupCallback runs at once on the calling thread, while setCardDataCustom is only
     * posted to the UI thread, so the card data may not be set yet when the callback runs.
     */
    fun endpointSetupSDK(binaryKey: String, endpointSetupCallback: () -> Unit) {
        BaseApp.instance.runOnUiThread {
            SupremaAc.getInstance().setCardDataCustom(binaryKey)
        }
        endpointSetupCallback()
    }

    /**
     * Uses the init overload that takes an app name, notification icon and message, and routes its
     * completion to enableBleAndStartScan.
     */
    fun startBleScanning() {
        if (hasBluetoothPermissions()) {
            with(SupremaAc.getInstance()) {
                init(BaseApp.instance,
                    true,
                    DralaniaAccess.appName,
                    DralaniaAccess.notificationIconDrawableRes,
                    "" + BaseApp.instance.getString(DralaniaAccess.notificationMessageRes)) { enableBleAndStartScan(it) }
            }
        }
    }

    fun stopBleScanning() {
        // Does nothing when getInstance returns null; clear runs before stopBleScan.
        SupremaAc.getInstance()?.run {
            clear()
            stopBleScan()
        }
    }

    /**
     * The result comes from BiostarAccessManager.loadBinaryKey, not from the SDK: true when it
     * returns a non-null value.
     */
    fun getCardFromSdk() = BiostarAccessManager.loadBinaryKey() != null

    fun openDoorManuallySDK() {
        // No permission or null check here; the call runs on the calling thread.
        SupremaAc.getInstance().connectNearestDevice()
    }
    fun unregisterEndpointSDK(){
        // Runs on the calling thread, unlike setCardDataCustom in endpointSetupSDK.
        SupremaAc.getInstance().removeAcCard()
    }
}
