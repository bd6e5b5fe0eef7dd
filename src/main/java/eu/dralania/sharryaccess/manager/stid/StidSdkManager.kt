/*
 * Wraps the ArcBlue SDK singleton and is registered as its listener for authentication and vcard
 * download events. applicationStartupSDK activates the SDK and registers this object. When the SDK
 * detects cards, it calls back into this object, which passes them back to the SDK's authenticate.
 * The completion status then goes to handleUnlockResult, which posts the opening event, writes a
 * log and sends reader feedback. Manual opening feeds the status returned by a remote connection
 * into the same handler. Starting and stopping the scan also re-adds or removes the download
 * listener.
 */
package eu.dralania.sharryaccess.manager.stid

import android.widget.Toast
import com.mitanix.base.device.BaseApp
import com.stidmobileid.developmentkit.ArcBlue
import com.stidmobileid.developmentkit.OnAuthenticationEvent
import com.stidmobileid.developmentkit.OnVcardOnlineEvent
import com.stidmobileid.developmentkit.Vcard
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

object StidSdkManager : OnVcardOnlineEvent, OnAuthenticationEvent {

    /**
     * ArcBlue.getInstance is called with the application instance on first use only. Every later
     * use of arcBlue shares that instance.
     */
    private val arcBlueLazy = lazy { ArcBlue.getInstance(BaseApp.instance) }

    private val arcBlue: ArcBlue
        get() = arcBlueLazy.value


    /**
     * Only the first card in the SDK's list is used. The result is null when the list is empty.
     */
    fun getCardFromSdk(): Vcard? = arcBlue.vcardList.firstOrNull()

    fun applicationStartupSDK(
        applicationStartedCallback: () -> Unit
    ) {
        arcBlue.apply {
            activate()
            turnNfcFeatureOn()
            turnTaptapOn()
            // Scanning is stopped at startup. startBleScanning begins it only once checkCard has
            // found a card.
            stopScan()
            setOnAuthenticationEventListener(this@StidSdkManager)
            setOnVcardDownloadedListener(this@StidSdkManager)
            // The callback runs synchronously, after both listeners are registered.
            applicationStartedCallback()
        }
    }

    fun endpointSetupSDK(
        binaryKey: String? = null,
        endpointSetupCallback: () -> Unit,
    ) {
        endpointSetupCallback()
    }

    /**
     * Status 0 posts true, logs INFO and shows Unlocked. Any other status except 5 posts false,
     * logs ERROR and shows FailedToUnlock. For example, status 3 produces the message "... |
     * Failed to open | connectionResult: 3".
     */
    private fun handleUnlockResult(statusCode: Int) {
        // Status code 5 produces no feedback at all
        when(statusCode) {
            5 -> return
            0 -> {
                DralaniaAccess.apply {
                    openingEvent.postValue(true)
                    logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        kibanaMessageType = KibanaMessageType.AccessOpened,
                        message = "${ConnectionType.NFC_CONNECTION.connectionName} | " +
                                "Opened"
                    )
                    makeReaderVisualCallback(UserMessage.Unlocked)
                }
            }
            else -> {
                DralaniaAccess.apply {
                    openingEvent.postValue(false)
                    logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        kibanaMessageType = KibanaMessageType.AccessFailedOpen,
                        message = "${ConnectionType.NFC_CONNECTION.connectionName} | " +
                                "Failed to open | connectionResult: $statusCode"
                    )
                    makeReaderVisualCallback(UserMessage.FailedToUnlock)
                }
            }
        }
    }

    fun openDoorManuallySDK() = handleUnlockResult(
        statusCode = ArcBlue.getInstance(BaseApp.instance).connectDeviceForRemote(getCardFromSdk(), 0)
    )

    override fun onUUIDReceived(statuscode: Int, uuid: String?, hostname: String?) {}

    override fun onAuthenticationEventDetected(vCardList: MutableList<out Vcard>?, mode: Int) {
        // The detected cards and mode go straight back to the SDK. The outcome arrives later in
        // onAuthenticationCompleted.
        arcBlue.authenticate(vCardList, mode)
    }

    /**
     * The card name and rssi are ignored. Only the status code decides the outcome.
     */
    override fun onAuthenticationCompleted(VcardName: String, rssi: Int, statusCode: Int) = handleUnlockResult(statusCode)

    override fun onVcardsRevoked() {}

    fun startBleScanning() = arcBlue.run {
        // The listener is removed and then set again, so it is registered even after
        // stopBleScanning removed it.
        removeOnVcardDownloadedListener(this@StidSdkManager)
        setOnVcardDownloadedListener(this@StidSdkManager)
        startScan()
    }

    /**
     * Also removes the download listener. startBleScanning adds it back.
     */
    fun stopBleScanning() {
        arcBlue.apply {
            stopScan()
            removeOnVcardDownloadedListener(this@StidSdkManager)
        }

    }


    /**
     * Shows two toasts, the second with the status code, then has the SDK run its revoke step.
     */
    override fun onVcardDownloadEnd(statusCode: Int) {
        Toast.makeText(BaseApp.instance, "Downloading ended stop loading", Toast.LENGTH_SHORT).show()
        Toast.makeText(BaseApp.instance, "onVcardDownloadEnd - statusCode: $statusCode", Toast.LENGTH_SHORT).show()
        arcBlue.forceRunRevoke()
    }

    override fun onVcardDownloadStart() {
        Toast.makeText(BaseApp.instance, "Downloading started loading", Toast.LENGTH_SHORT).show()
    }
}
