/*
 * Implements the access-manager contract for the STID provider. Device-side work goes to
 * StidSdkManager, and server-side work goes to ApiManager. Removing a card first asks the server
 * for the virtual card number inside bgWork. Revoking then uses that number directly, while
 * cancelling first fetches the card detail and picks an API call by its state. checkCard turns the
 * first card held by the SDK into a Generated state on the cardState LiveData and only then starts
 * BLE scanning, which stopScanning undoes.
 */
package eu.dralania.sharryaccess.manager.stid

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SdkAccessCard
import eu.dralania.sharryaccess.manager.AccessCardCallback
import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.ApiManager
import eu.dralania.sharryaccess.manager.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel
import org.joda.time.DateTime

object StidAccessManager : AccessManager {

    /**
     * Resolved on the first read of cardProvider and always yields CardProvider.STID.
     */
    private val cardProviderLazy = lazy {
        CardProvider.STID
    }

    /**
     * The startup callback is empty. The SDK call itself activates ArcBlue, enables its NFC and
     * tap features, stops scanning and registers StidSdkManager as its listener.
     */
    override fun initAccess() = StidSdkManager.applicationStartupSDK { }

    override fun revokeCard() {
        // The whole lookup-then-revoke chain runs inside bgWork, so revokeCard returns before any
        // server call finishes.
        bgWork {
            // The revoke call needs the card number, so it is fetched first. If the server has no
            // number or the connection fails, the empty callbacks end the chain with nothing
            // revoked and nothing reported.
            ApiManager.getVirtualCardNumberAPI(
                cardProvider,
                object: VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        // The result callback is empty, so the caller never learns whether the
                        // permanent revoke succeeded.
                        ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                            provider = cardProvider,
                            cardNumber = cardNumber,
                            virtualCardRevokedCallback = { },
                        )
                    }

                    override fun onNoCardNumberOnServer() {

                    }

                    override fun onConnectionError() {

                    }
                })
        }
    }

    override fun issueCard() {
    }

    override fun cancelCard() {
        bgWork {
            // Same number lookup as revokeCard, but the card detail is checked before choosing
            // between a permanent revoke and a cancel.
            ApiManager.getVirtualCardNumberAPI(
                cardProvider,
                object: VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        // The detail is needed both for the state switch and for the userId that
                        // the cancel call takes.
                        ApiManager.checkVirtualCardDetailAPI(
                            provider = cardProvider,
                            virtualCardNumber = cardNumber,
                            accessCardCallback = object: AccessCardCallback {
                                override fun onCardReceived(accessCard: AccessCard) {
                                    // ISSUED leads to a permanent revoke of the number.
                                    // ISSUE_INITIATED leads to a cancel using the detail's userId.
                                    // Any other state only writes an ERROR log, and nothing is
                                    // sent to the server.
                                    when(accessCard.cardState) {
                                        CardStatusType.ISSUED -> {
                                            ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                provider = cardProvider,
                                                cardNumber = cardNumber,
                                                virtualCardRevokedCallback = { },
                                            )
                                        }
                                        CardStatusType.ISSUE_INITIATED -> {
                                            ApiManager.cancelVirtualCardAPI(
                                                provider = cardProvider,
                                                cardNumber = cardNumber,
                                                userId = accessCard.userId,
                                                virtualCardRevokedCallback = { },
                                            )
                                        }
                                        else -> {
                                            DralaniaAccess.logAction(
                                                cardProvider = cardProvider,
                                                logLevel = LogLevel.ERROR,
                                                kibanaMessageType = KibanaMessageType("Card in unknown state or revoked"),
                                                message = "Cancel card attempt | Card in unknown state or revoked"
                                            )
                                        }
                                    }
                                }

                                // No card detail, or a failed detail request, ends the cancel
                                // silently.
                                override fun onNoCardReceived() {

                                }

                                override fun onConnectionError(errorCode: Int?) {

                                }

                            }
                        )
                    }

                    override fun onNoCardNumberOnServer() {

                    }

                    override fun onConnectionError() {

                    }
                })

        }
    }

    /**
     * Returns true whatever the SDK's scan state is.
     */
    override fun isScanning(): Boolean = true

    /**
     * Besides stopping the scan, this also removes the SDK download listener. checkCard restores
     * it through startBleScanning.
     */
    override fun stopScanning() = StidSdkManager.stopBleScanning()

    override val binaryKeyName = "stid_binary_key"

    override val cardProvider: CardProvider
        get() = cardProviderLazy.value

    /**
     * Answers true without querying the SDK, even before initAccess has run.
     */
    override fun isSdkInitialized(): Boolean =
        true

    /**
     * Starts as Unknown. Within this object, only checkCard posts a new value.
     */
    override val cardState: MutableLiveData<CardState> = MutableLiveData(CardState.Unknown)

    override fun unregisterEndpoint() {
    }

    override fun openDoorManually() = StidSdkManager.openDoorManuallySDK()

    override fun destroy() {
        // Only the receivers held by StidConnectionManager are released. The SDK listeners set in
        // StidSdkManager stay registered.
        StidConnectionManager.unregisterScanningReceivers()
    }

    override fun checkCard() {
        // When the SDK holds no card, no state is posted and scanning is not started.
        StidSdkManager.getCardFromSdk()?.let { sdkResponse ->
            println("STID: card SDK, card received, ISSUED")
            // postValue is used so checkCard may run off the main thread; observers receive the
            // value later on the main thread.
            cardState.postValue(
                CardState.Generated(
                    sdkCard = SdkAccessCard(
                        cardNumber = sdkResponse.name,
                        activated = true,
                        beginDate = DateTime.now(),
                        endDate = DateTime.now(),
                    ),
                    apiCard = AccessCard(
                        virtualCardNumber = sdkResponse.name,
                        isCardActive = true,
                        cardState = CardStatusType.ISSUED,
                        userId = sdkResponse.index.toLong(),
                        createdAt = DateTime.now()
                    )
                )
            )
            // Scanning is started only after a card exists and its state has been posted.
            StidSdkManager.startBleScanning()
        }
    }

}
