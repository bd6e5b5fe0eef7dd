/*
 * Tracks one BIOSTAR virtual access card for the signed-in user and publishes its status through a
 * single LiveData. checkCard first asks BiostarSdkManager whether the SDK holds a card. It then
 * asks ApiManager for the user's card number and that card's details, and maps the server state
 * plus the SDK answer onto a CardState, starting or stopping BLE scanning to match. issueCard,
 * cancelCard and revokeCard send the matching server requests. The key returned on issue is kept
 * in shared preferences under a per-user key. All state lives on this singleton: the LiveData, and
 * a retry counter that checkCard shares across its own repeated calls.
 */
package eu.dralania.sharryaccess.manager.biostar

import android.annotation.SuppressLint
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
import kotlinx.coroutines.delay
import org.joda.time.DateTime

/**
 * Singleton, so cardState and retryCount are shared by every caller in the process.
 */
object BiostarAccessManager : AccessManager {

    /**
     * Prefix of the preferences key; the user id is appended after a slash when the key is read or
     * written.
     */
    private const val storageKeyName: String = "biostar_binary_key"

    // Re-checks done while a card without SDK presence stays in ISSUE_INITIATED
    private var retryCount: Int = 0

    // Time between those re-checks, so that the six of them give the card up to half a minute
    // to arrive
    private const val RECHECK_DELAY_MILLIS = 5_000L

    /**
     * The provider is fixed to BIOSTAR, and every log entry and API call below passes it.
     */
    private val cardProviderLazy = lazy { CardProvider.BIOSTAR }
    override val cardProvider: CardProvider
        get() = cardProviderLazy.value

    /**
     * Starts as Unknown until checkCard or issueCard posts. It is written only with postValue,
     * which may be called from background threads; main-thread observers see only the latest of
     * several values posted before dispatch.
     */
    private val cardStateLiveData = MutableLiveData<CardState>(CardState.Unknown)
    override val cardState: MutableLiveData<CardState>
        get() = cardStateLiveData

    /**
     * Only unregisters the scanning receivers; cardState and retryCount keep their values.
     */
    override fun destroy() {
        BiostarConnectionManager.unregisterScanningReceivers()
    }

    /**
     * Two-step lookup: the SDK answer picks the branch, then the number lookup and the detail
     * lookup decide the outcome. Each callback either posts a state, toggles BLE scanning, or
     * calls checkCard again. Some paths (403, network errors, and detail errors after the retry
     * limit) post nothing, which leaves the previous state visible.
     */
    override fun checkCard() {
        bgWork {
            // True means the SDK holds a card on this device. This branch starts scanning on
            // ISSUED, ISSUE_INITIATED and most error results.
            if (BiostarSdkManager.getCardFromSdk()) {
                ApiManager.getVirtualCardNumberAPI(
                    cardProvider,
                    object : VirtualCardNumberCallback {
                        // The SDK holds a card, but the server has no card number for this user.
                        override fun onNoCardNumberOnServer() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessAnotherUserCard,
                                "Check virtual card | card in SDK, card not received"
                            )
                            // The stored key is cleared before checkCard runs again from the top.
                            // The new run starts with getCardFromSdk again, so the branch it takes
                            // depends on what the SDK reports at that moment.
                            removeBinaryKey()
                            checkCard()
                        }

                        override fun onConnectionError() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessNetworkError,
                                "Check virtual card | card in SDK, connection error, error code"
                            )
                            // On a network error, scanning still starts so the card already in the
                            // SDK can be used; no state is posted.
                            BiostarSdkManager.startBleScanning()
                        }

                        override fun onCardNumberReceived(cardNumber: String) {
                            ApiManager.checkVirtualCardDetailAPI(
                                cardProvider,
                                cardNumber,
                                object : AccessCardCallback {
                                    override fun onCardReceived(accessCard: AccessCard) {
                                        // The server state picks the UI state. For ISSUED and
                                        // ISSUE_INITIATED, an SdkAccessCard is built with begin
                                        // and end dates set to now rather than read from the
                                        // server card, and it is posted together with the server
                                        // card.
                                        when (accessCard.cardState) {
                                            CardStatusType.ISSUED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType("Access card is active"),
                                                    "Check virtual card | card in SDK, received card from API, card state ISSUED"
                                                )
                                                cardState.postValue(
                                                    CardState.Generated(
                                                        SdkAccessCard(
                                                            cardNumber = cardNumber,
                                                            activated = true,
                                                            beginDate = DateTime.now(),
                                                            endDate = DateTime.now()
                                                        ), accessCard
                                                    )
                                                )
                                                // Scanning starts so the card held in the SDK can be
                                                // used at readers.
                                                BiostarSdkManager.startBleScanning()
                                            }
                                            CardStatusType.ISSUE_INITIATED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.ERROR,
                                                    KibanaMessageType.AccessCardIsNotActive,
                                                    "Check virtual card | card in SDK, received card from API, card state ISSUE INITIATED"
                                                )
                                                // Asks the server to activate the card the SDK
                                                // already holds. Both result lambdas are empty, so
                                                // the outcome is not waited on and the state below
                                                // is posted at once.
                                                ApiManager.activateVirtualCardAPI(
                                                    cardProvider,
                                                    cardNumber,
                                                    {},
                                                    {}
                                                )
                                                cardState.postValue(
                                                    CardState.NotActivated(
                                                        SdkAccessCard(
                                                            cardNumber = cardNumber,
                                                            activated = true,
                                                            beginDate = DateTime.now(),
                                                            endDate = DateTime.now()
                                                        ), accessCard
                                                    )
                                                )
                                                // Scanning starts while activation is pending, the
                                                // same as for ISSUED.
                                                BiostarSdkManager.startBleScanning()
                                            }
                                            CardStatusType.REVOKED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.WARNING,
                                                    KibanaMessageType.AccessCardIsRevoked,
                                                    "Check virtual card | card in SDK, received card from API, card state REVOKED"
                                                )
                                                // A revoked card ends any pending re-check sequence,
                                                // so a later issue starts with a fresh count.
                                                retryCount = 0
                                                cardState.postValue(CardState.Revoked)
                                                // The permanent revoke uses the number carried on
                                                // the detail object and is skipped when that number
                                                // is null. The no-SDK branch uses the looked-up
                                                // cardNumber instead.
                                                accessCard.virtualCardNumber?.let {
                                                    ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                        cardProvider,
                                                        it,
                                                        {}
                                                    )
                                                }
                                            }
                                            else -> {
                                                // Any other server state is treated as no usable
                                                // card. Scanning is left as it is here, whereas the
                                                // no-SDK branch also stops it.
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType.AccessReadyToGenerateCard,
                                                    "Check virtual card | card in SDK, card not received, card state UNKNOWN STATE"
                                                )
                                                cardState.postValue(CardState.ReadyToGenerate)
                                            }
                                        }
                                    }

                                    // A number exists, but its details are not returned for this
                                    // user, so the card is shown as belonging to another user.
                                    override fun onNoCardReceived() {
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            KibanaMessageType.AccessAnotherUserCard,
                                            "Check virtual card | card in SDK, card not received"
                                        )
                                        cardState.postValue(CardState.DifferentUser)
                                    }

                                    override fun onConnectionError(errorCode: Int?) {
                                        // A 404 is read as the card belonging to another user. A
                                        // 403 returns without logging or posting, so the current
                                        // state stays. Any other code, including null, is logged
                                        // as a network error and scanning starts.
                                        if (errorCode == 404) {
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.INFO,
                                                KibanaMessageType.AccessAnotherUserCard,
                                                "Check virtual card | card in SDK, connection error, error code: $errorCode"
                                            )
                                            cardState.postValue(CardState.DifferentUser)
                                        } else if (errorCode == 403) {
                                            return
                                        } else {
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.INFO,
                                                KibanaMessageType.AccessNetworkError,
                                                "Check virtual card | card in SDK, connection error, error code: $errorCode"
                                            )
                                            BiostarSdkManager.startBleScanning()
                                        }
                                    }
                                }
                            )
                        }
                    }
                )
            } else {
                // No card in the SDK: the server is asked whether the user has a card elsewhere or
                // one still being issued.
                ApiManager.getVirtualCardNumberAPI(
                    cardProvider,
                    object : VirtualCardNumberCallback {
                        override fun onNoCardNumberOnServer() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessReadyToGenerateCard,
                                "Check virtual card | no card in SDK, no card number on server"
                            )
                            // There is no card on either side, so the user may generate one;
                            // scanning stops because there is nothing to open doors with.
                            cardState.postValue(CardState.ReadyToGenerate)
                            BiostarSdkManager.stopBleScanning()
                        }

                        override fun onConnectionError() {
                            DralaniaAccess.logAction(
                                cardProvider, LogLevel.INFO,
                                KibanaMessageType.AccessNetworkError,
                                "Check virtual card | no card in SDK, connection error"
                            )
                            // On a network error with no SDK card, scanning stops and the previous
                            // state stays.
                            BiostarSdkManager.stopBleScanning()
                        }

                        override fun onCardNumberReceived(cardNumber: String) {
                            // This entry is logged before the detail lookup, so it appears for
                            // every card number found, whatever state the details later show.
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessCardIsAtAnotherDevice,
                                "Check virtual card | no card in SDK, received card from API, card state ISSUED"
                            )
                            ApiManager.checkVirtualCardDetailAPI(
                                cardProvider,
                                cardNumber,
                                object :
                                    AccessCardCallback {
                                    override fun onCardReceived(accessCard: AccessCard) {
                                        when (accessCard.cardState) {
                                            // The server says the card is issued, but this
                                            // device's SDK has none, so the card is on another
                                            // device.
                                            CardStatusType.ISSUED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType.AccessCardIsAtAnotherDevice,
                                                    "Check virtual card | no card in SDK, received card from API, card state ISSUED"
                                                )
                                                cardState.postValue(CardState.DifferentDevice)
                                            }
                                            CardStatusType.ISSUE_INITIATED -> {
                                                // Allows at most six re-checks, RECHECK_DELAY_MILLIS
                                                // apart, while the card stays ISSUE_INITIATED and
                                                // the SDK holds no card; the seventh such result
                                                // cancels it. The counter lives on this singleton and
                                                // is reset only here, on REVOKED and in the SDK
                                                // branch's REVOKED case, so counts carry over
                                                // between separate checkCard calls.
                                                if (retryCount < 6) {
                                                    DralaniaAccess.logAction(
                                                        cardProvider,
                                                        LogLevel.INFO,
                                                        KibanaMessageType.AccessExpectingCard,
                                                        "Check virtual card | no card in SDK, received card from API, card state ISSUE_INITIATED, retry attempt"
                                                    )
                                                    // Incremented before the delayed re-run is launched,
                                                    // so the count is already raised when the nested
                                                    // block calls checkCard.
                                                    retryCount += 1
                                                    // delay is a suspend call, so it runs inside its own
                                                    // bgWork block. The re-run goes through the full SDK
                                                    // check again, so if the card has reached the SDK by
                                                    // then, the SDK branch handles it instead.
                                                    bgWork {
                                                        delay(RECHECK_DELAY_MILLIS)
                                                        checkCard()
                                                    }
                                                } else {
                                                    // Reset before cancelling, so a new issue attempt
                                                    // starts with all six re-checks available.
                                                    retryCount = 0
                                                    DralaniaAccess.logAction(
                                                        cardProvider,
                                                        LogLevel.ERROR,
                                                        KibanaMessageType.AccessExpectingCardFailedAfterTimeout,
                                                        "Check virtual card | no card in SDK, received card from API, card state ISSUE INITIATED, stop retrying"
                                                    )
                                                    // Card ending in stuck state. Cancelling.
                                                    cancelCard()
                                                    // Posted once cancelCard returns. cancelCard only
                                                    // starts its own lookups and reports no result, so
                                                    // this state does not show whether the server cancel
                                                    // succeeded.
                                                    cardState.postValue(CardState.WaitingForRetryIssuing)
                                                }
                                            }
                                            CardStatusType.REVOKED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.WARNING,
                                                    KibanaMessageType.AccessCardIsRevoked,
                                                    "Check virtual card | no card in SDK, received card from API, card state REVOKED"
                                                )
                                                retryCount = 0
                                                cardState.postValue(CardState.Revoked)
                                                // Uses the number from the lookup, not
                                                // accessCard.virtualCardNumber; the empty lambda
                                                // ignores the result.
                                                ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                    cardProvider,
                                                    cardNumber,
                                                    {}
                                                )
                                            }
                                            else -> {
                                                // An unknown server state has the same outcome as no
                                                // card at all, and scanning is stopped.
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType.AccessReadyToGenerateCard,
                                                    "Check virtual card | no card in SDK, received card from API, card state UNKNOWN STATE"
                                                )
                                                cardState.postValue(CardState.ReadyToGenerate)
                                                BiostarSdkManager.stopBleScanning()
                                            }
                                        }
                                    }

                                    // Logs and posts ReadyToGenerate.
                                    override fun onNoCardReceived() {
                                        // Unlike the SDK branch, where missing details mean
                                        // another user's card, here they mean the user has no
                                        // card.
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            KibanaMessageType.AccessReadyToGenerateCard,
                                            "Check virtual card | no card in SDK, no detail card received"
                                        )
                                        cardState.postValue(CardState.ReadyToGenerate)
                                    }

                                    override fun onConnectionError(errorCode: Int?) {
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            KibanaMessageType.AccessNetworkError,
                                            "Check virtual card | no card in SDK, detail card connection error, error code: $errorCode"
                                        )
                                        // This re-check is counted in retryCount, so repeated
                                        // detail errors stop after six re-checks.
                                        if (retryCount < 6) {
                                            retryCount += 1
                                            // Re-runs immediately, with no RECHECK_DELAY_MILLIS
                                            // wait. It shares the counter with the ISSUE_INITIATED
                                            // re-checks, so a mix of both results reaches the
                                            // limit together. For example, three delayed re-checks
                                            // followed by three detail errors bring the count to
                                            // 6.
                                            checkCard()
                                        } else {
                                            // The counter is also reset here when the limit is
                                            // reached; scanning stops and no state is posted.
                                            retryCount = 0
                                            BiostarSdkManager.stopBleScanning()
                                        }
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Issue flow: request an invitation code from the server, store it as this user's binary key,
     * then register the SDK endpoint with it.
     */
    override fun issueCard() {
        // Posted before the background work starts. On failure the state returns to
        // ReadyToGenerate.
        cardState.postValue(CardState.Issuing)
        bgWork {
            ApiManager.issueVirtualCardAPI(
                cardProvider,
                { invitationCode ->
                    saveBinaryKey(invitationCode)
                    // The completion lambda is empty, so no state follows from here and cardState
                    // stays Issuing until another call posts.
                    BiostarSdkManager.endpointSetupSDK(invitationCode) {}
                },
                {
                    DralaniaAccess.logAction(
                        cardProvider,
                        LogLevel.ERROR,
                        KibanaMessageType.AccessNetworkError,
                        "Issue virtual card | request failed"
                    )
                    // Back to ReadyToGenerate so the user can try again; the stored key is not
                    // touched.
                    cardState.postValue(CardState.ReadyToGenerate)
                }
            )
        }
    }

    /**
     * Removes the user's card on the server in the way its current state allows. An issued card is
     * revoked permanently, and a card still being issued is cancelled along with its owner's user
     * id. Every failure and empty callback is ignored and no state is posted, so cardState does
     * not change because of this method.
     */
    override fun cancelCard() {
        bgWork {
            ApiManager.getVirtualCardNumberAPI(
                cardProvider,
                object : VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        ApiManager.checkVirtualCardDetailAPI(
                            cardProvider,
                            cardNumber,
                            object : AccessCardCallback {
                                override fun onCardReceived(accessCard: AccessCard) {
                                    when (accessCard.cardState) {
                                        CardStatusType.ISSUED -> {
                                            ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                cardProvider,
                                                cardNumber,
                                                {}
                                            )
                                        }
                                        // The cancel call needs the owner's userId from the detail
                                        // object, which the revoke call does not take.
                                        CardStatusType.ISSUE_INITIATED -> {
                                            ApiManager.cancelVirtualCardAPI(
                                                cardProvider,
                                                cardNumber,
                                                accessCard.userId,
                                                {}
                                            )
                                        }
                                        else -> {
                                            // Revoked or unknown cards are only logged; no request
                                            // is sent.
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.ERROR,
                                                KibanaMessageType("Card in unknown state or revoked"),
                                                "Cancel card attempt | Card in unknown state or revoked"
                                            )
                                        }
                                    }
                                }

                                // Missing details and detail errors are both ignored, so the
                                // cancel simply does not happen.
                                override fun onNoCardReceived() {}

                                override fun onConnectionError(errorCode: Int?) {}
                            }
                        )
                    }

                    // With no card number on the server there is nothing to cancel, and network
                    // errors are dropped as well.
                    override fun onNoCardNumberOnServer() {}

                    override fun onConnectionError() {}
                }
            )
        }
    }

    /**
     * Delegates straight to the SDK; no card state is checked first.
     */
    override fun openDoorManually() {
        BiostarSdkManager.openDoorManuallySDK()
    }

    /**
     * Permanently revokes whatever card number the server returns for the user. It does not read
     * the card's state first and posts no new cardState.
     */
    override fun revokeCard() {
        bgWork {
            ApiManager.getVirtualCardNumberAPI(
                cardProvider,
                object : VirtualCardNumberCallback {
                    // No number and a network error both end without any log or state change.
                    override fun onNoCardNumberOnServer() {}

                    override fun onConnectionError() {}

                    override fun onCardNumberReceived(cardNumber: String) {
                        ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                            cardProvider,
                            cardNumber,
                            {}
                        )
                    }
                }
            )
        }
    }

    /**
     * Stops scanning only; cardState is unchanged.
     */
    override fun stopScanning() {
        BiostarSdkManager.stopBleScanning()
    }

    /**
     * Delegates to the SDK; the stored binary key stays in preferences.
     */
    override fun unregisterEndpoint() {
        BiostarSdkManager.unregisterEndpointSDK()
    }

    /**
     * Returns true without consulting BiostarSdkManager.
     */
    override fun isScanning(): Boolean {
        return true
    }

    /**
     * Also a constant true; initAccess does not affect it.
     */
    override fun isSdkInitialized(): Boolean {
        return true
    }

    /**
     * Starts the SDK. The completion lambda is empty, so nothing here waits for or reacts to the
     * result.
     */
    override fun initAccess() {
        BiostarSdkManager.applicationStartupSDK {}
    }

    /**
     * Exposes the prefix used to build the per-user preference keys.
     */
    override val binaryKeyName: String get() = storageKeyName

    /**
     * Example: with user id 42 the key is biostar_binary_key/42. Returns null when userIdCallback
     * gives null or when nothing is stored for that user.
     */
    override fun loadBinaryKey(): String? {
        return DralaniaAccess.userIdCallback.invoke()?.let {
            DralaniaAccess.sharedPreferences.getString("${binaryKeyName}/$it", null)
        }
    }

    /**
     * Removes only the current user's entry; when no user id is available, nothing is removed.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    override fun removeBinaryKey() {
        DralaniaAccess.userIdCallback.invoke()?.let {
            // The lint warning is suppressed because apply is called on this editor two lines
            // below.
            @SuppressLint("CommitPrefEdits")
            val editor = DralaniaAccess.sharedPreferences.edit()
            editor.remove("${binaryKeyName}/$it")
            editor.apply()
        }
    }

    /**
     * Stores under the same per-user key that loadBinaryKey reads. A null value removes the entry,
     * since SharedPreferences treats putString with null as a removal.
     */
    override fun saveBinaryKey(newBinaryKey: String?) {
        DralaniaAccess.userIdCallback.invoke()?.let {
            @SuppressLint("CommitPrefEdits")
            val editor = DralaniaAccess.sharedPreferences.edit()
            editor.putString("${binaryKeyName}/$it", newBinaryKey)
            editor.apply()
        }
    }
}
