/*
 * Drives the Salto card lifecycle: the access API issues and reports the card, the manager maps
 * each reply onto cardState, and the stored binary key feeds SaltoSdkManager. Server calls go
 * through ApiManager, with issueCard and withCardNumber starting them as background work, and the
 * callbacks post the resulting states. Whether a key is stored on the device decides whether NFC
 * scanning or a manual opening can start; unregisterEndpoint removes it. checkCard is the central
 * step: issuing, activation and its retry all end by calling it again.
 */
package eu.dralania.sharryaccess.manager.salto

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.json.response.BinaryKeyJson
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SdkAccessCard
import eu.dralania.sharryaccess.manager.AccessCardCallback
import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.ApiManager
import eu.dralania.sharryaccess.manager.BinaryKeyCallback
import eu.dralania.sharryaccess.manager.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * Salto JustIN: the card is the binary key the access API generates; it is kept in the
 * preferences and handed to the SDK for BLE openings and NFC (HCE) taps.
 */
object SaltoAccessManager : AccessManager {

    override val cardProvider: CardProvider by lazy { CardProvider.SALTO }

    /**
     * Starts as Unknown; updates go through postValue from background callbacks, so several quick
     * posts may reach observers only as the last one.
     */
    override val cardState: MutableLiveData<CardState> = MutableLiveData(CardState.Unknown)

    override val binaryKeyName: String = "salto_binary_key"

    override fun isSdkInitialized() = true

    override fun initAccess() {
        // Without a stored key nothing starts; issueCard or checkCard must store one first.
        loadBinaryKey()?.let { SaltoSdkManager.startNfcScanning(it) }
    }

    /**
     * A generated key is stored, then its card is activated and checked.
     */
    override fun issueCard() {
        cardState.postValue(CardState.Issuing)
        bgWork {
            ApiManager.generateBinaryKey(cardProvider, object : BinaryKeyCallback {
                override fun keyReceived(binaryKey: BinaryKeyJson) {
                    // The key is stored before activation, so it stays on the device even when
                    // activation fails; a null card number is passed on through orEmpty().
                    saveBinaryKey(binaryKey.binaryKey)
                    // On success checkCard re-reads the card, which moves the state on from
                    // Issuing.
                    ApiManager.activateVirtualCardAPI(cardProvider, binaryKey.cardNumber.orEmpty(), ::checkCard) {
                        cardState.postValue(CardState.IssuingFailed)
                    }
                }

                override fun keyNotReceived() = cardState.postValue(CardState.IssuingFailed)

                override fun keyError() = cardState.postValue(CardState.IssuingFailed)
            })
        }
    }

    override fun checkCard() {
        withCardNumber { cardNumber ->
            ApiManager.checkVirtualCardDetailAPI(cardProvider, cardNumber, object : AccessCardCallback {
                override fun onCardReceived(accessCard: AccessCard) {
                    when (accessCard.cardState) {
                        CardStatusType.ISSUED -> onIssuedCard(cardNumber, accessCard)
                        // Activation is retried and checkCard runs again on success; a failed
                        // retry leaves the state at NotActivated.
                        CardStatusType.ISSUE_INITIATED -> {
                            cardState.postValue(CardState.NotActivated(SdkAccessCard(cardNumber, false, null, null), accessCard))
                            ApiManager.activateVirtualCardAPI(cardProvider, cardNumber, ::checkCard) {}
                        }
                        CardStatusType.REVOKED -> {
                            // The stored key and the SDK's key are cleared before Revoked is
                            // posted.
                            unregisterEndpoint()
                            cardState.postValue(CardState.Revoked)
                        }
                        else -> cardState.postValue(CardState.ReadyToGenerate)
                    }
                }

                override fun onNoCardReceived() = cardState.postValue(CardState.ReadyToGenerate)

                // Connection errors leave cardState unchanged.
                override fun onConnectionError(errorCode: Int?) {}
            })
        }
    }

    /**
     * A card issued on another device gets its key from the access API.
     */
    private fun onIssuedCard(cardNumber: String, accessCard: AccessCard) {
        val generated = { key: String ->
            cardState.postValue(CardState.Generated(SdkAccessCard(cardNumber, true, null, null), accessCard))
            SaltoSdkManager.startNfcScanning(key)
        }
        val binaryKey = loadBinaryKey()
        // A key already stored is used without asking the server.
        if (binaryKey != null) return generated(binaryKey)
        ApiManager.getBinaryKey(cardProvider, object : BinaryKeyCallback {
            override fun keyReceived(binaryKey: BinaryKeyJson) {
                saveBinaryKey(binaryKey.binaryKey)
                generated(binaryKey.binaryKey.orEmpty())
            }

            // The server has no key for this device, so the card is reported as being on a
            // different device; keyError leaves the state as it is.
            override fun keyNotReceived() = cardState.postValue(CardState.DifferentDevice)

            override fun keyError() {}
        })
    }

    override fun cancelCard() {
        // Only the server call is made; cardState is not changed here.
        withCardNumber { ApiManager.cancelVirtualCardAPI(cardProvider, it, null) }
    }

    override fun revokeCard() {
        // Revoked is posted only from the success callback.
        withCardNumber { ApiManager.revokePermanentlyVirtualCardFromUserAPI(cardProvider, it) { cardState.postValue(CardState.Revoked) } }
    }

    override fun openDoorManually() {
        loadBinaryKey()?.let { SaltoSdkManager.startBleOpening(it) }
            ?: DralaniaAccess.logAction(cardProvider, LogLevel.ERROR, KibanaMessageType.AccessFailedOpen, "Open door | No binary key")
    }

    /**
     * Reports whether a key is stored, not whether the SDK is actually scanning.
     */
    override fun isScanning() = loadBinaryKey() != null

    override fun stopScanning() = SaltoSdkManager.stopNfcScanning()

    override fun unregisterEndpoint() {
        removeBinaryKey()
        SaltoSdkManager.mobileKey = null
        SaltoSdkManager.stopNfcScanning()
    }

    override fun destroy() = stopScanning()

    /**
     * The user's card number from the access API; none makes the card ready to generate.
     */
    private fun withCardNumber(onCardNumber: (String) -> Unit) {
        // The lookup runs as background work, so onCardNumber runs off the main thread; a
        // connection error calls nothing.
        bgWork { ApiManager.getVirtualCardNumberAPI(cardProvider, object : VirtualCardNumberCallback {
            override fun onCardNumberReceived(cardNumber: String) = onCardNumber(cardNumber)

            override fun onNoCardNumberOnServer() = cardState.postValue(CardState.ReadyToGenerate)

            override fun onConnectionError() {}
        }) }
    }
}
