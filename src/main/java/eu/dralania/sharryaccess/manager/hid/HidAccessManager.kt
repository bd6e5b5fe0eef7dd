/*
 * Tracks one user's virtual access card for a single provider and publishes what is known about it
 * through cardState. checkCard first reads any card the SDK holds locally. If that card has a
 * number, it asks ApiManager for the server's record of it. Otherwise it asks the server for the
 * user's card number and then for that card's record. Each answer becomes a CardState, a log entry
 * and, in most branches, a start or stop of hardware scanning. issueCard, activation and the
 * waiting branches call checkCard again, so the whole check reruns from the SDK read. retryCount
 * is shared by both waiting paths and is reset to 0 only by the give-up and REVOKED branches.
 */
package eu.dralania.sharryaccess.manager.hid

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

/**
 * A singleton, so cardState and retryCount exist once per process and are shared by every caller
 * and every pending callback.
 */
object HidAccessManager : AccessManager {
    // Number of re-checks spent waiting for an initiated card to become available
    private var retryCount = 0

    // Time between those re-checks, so that the six of them give the card up to half a minute
    // to arrive
    private const val RECHECK_DELAY_MILLIS = 5_000L

    override val cardProvider: CardProvider by lazy { CardProvider.HID }
    /**
     * Holds Unknown until some check or issue posts a value. postValue lets the background
     * callbacks below update it, but if several values are posted before the main thread runs,
     * observers see only the last one.
     */
    override val cardState: MutableLiveData<CardState> = MutableLiveData(CardState.Unknown)

    override val binaryKeyName: String = "hid_binary_key"

    /**
     * Branches on the local SDK card. A card whose cardNumber is null takes the same path as
     * having no card at all. Every outcome is reported asynchronously through cardState, never
     * returned.
     */
    override fun checkCard() {
        // The SDK read runs on the calling thread. Only the network calls and what follows them
        // run inside bgWork.
        val sdkCard = HidSdkManager.getCardFromSdk()

        bgWork {
            val cardNumber = sdkCard?.cardNumber
            // Both checks are needed because cardNumber is read from a nullable card. The local
            // card value is captured here and reused by every callback below, even after the check
            // has moved on.
            if (sdkCard != null && cardNumber != null) {
                // Asks the server about the exact card held on this device. Its three callbacks
                // map to the states below: a record by status, an error code, or no record.
                ApiManager.checkVirtualCardDetailAPI(
                    cardProvider,
                    cardNumber,
                    object : AccessCardCallback {
                        override fun onCardReceived(accessCard: AccessCard) {
                            // Example: if the device holds a card and the server says ISSUED,
                            // observers get Generated carrying both the converted SDK card and the
                            // server record, and scanning starts.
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
                                            SdkAccessCard.fromOrigoMobileKey(sdkCard),
                                            accessCard
                                        )
                                    )
                                    // Scanning is started in the branches where a local card
                                    // exists and is expected to work. These are Generated here,
                                    // NotActivated below, and Generated after a network error.
                                    HidSdkManager.startHardwareScanningSDK()
                                }
                                CardStatusType.ISSUE_INITIATED -> {
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.ERROR,
                                        KibanaMessageType.AccessCardIsNotActive,
                                        "Check virtual card | card in SDK, received card from API, card state ISSUE INITIATED"
                                    )
                                    // NotActivated is posted whatever the outcome; an activated
                                    // card is checked again.
                                    cardState.postValue(
                                        CardState.NotActivated(
                                            SdkAccessCard.fromOrigoMobileKey(
                                                sdkCard
                                            ), accessCard
                                        )
                                    )
                                    // ::checkCard is passed as the first callback, so once
                                    // activation reports back the whole check reruns from the SDK
                                    // read. The second callback is empty, so no other state
                                    // follows NotActivated from this call.
                                    ApiManager.activateVirtualCardAPI(
                                        cardProvider,
                                        cardNumber,
                                        ::checkCard,
                                        {}
                                    )
                                    // Scanning starts even though the server has not activated the
                                    // card yet.
                                    HidSdkManager.startHardwareScanningSDK()
                                }
                                CardStatusType.REVOKED -> {
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.WARNING,
                                        KibanaMessageType.AccessCardIsRevoked,
                                        "Check virtual card | card in SDK, received card from API, card state REVOKED"
                                    )
                                    // Clears the shared budget so that a later issue and wait
                                    // starts again with the full number of re-checks.
                                    retryCount = 0
                                    cardState.postValue(CardState.Revoked)
                                    // The server call's completion is an empty lambda; cardState
                                    // already shows Revoked whatever the call returns.
                                    ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                        cardProvider,
                                        cardNumber,
                                        {}
                                    )
                                }
                                else -> {
                                    // Any other status, including ones this code does not list, is
                                    // treated as having no usable card. The state becomes
                                    // ReadyToGenerate and scanning stops. The local SDK card
                                    // itself is left in place here.
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.INFO,
                                        KibanaMessageType.AccessReadyToGenerateCard,
                                        "Check virtual card | card in SDK, card not received, card state UNKNOWN STATE"
                                    )
                                    cardState.postValue(CardState.ReadyToGenerate)
                                    HidSdkManager.stopHardwareScanningSDK()
                                }
                            }
                        }

                        override fun onConnectionError(errorCode: Int?) {
                            // 404 and 403 lead to the same DifferentUser state. Any other code,
                            // including a null one, goes to the else branch.
                            when (errorCode) {
                                404 -> {
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.INFO,
                                        KibanaMessageType.AccessAnotherUserCard,
                                        "Check virtual card | card in SDK, connection error, error code: $errorCode"
                                    )
                                    cardState.postValue(CardState.DifferentUser)
                                }
                                403 -> {
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.INFO,
                                        KibanaMessageType.AccessAnotherUserCard,
                                        "Check virtual card | card in SDK, connection error, error code: $errorCode"
                                    )
                                    cardState.postValue(CardState.DifferentUser)
                                }
                                else -> {
                                    DralaniaAccess.logAction(
                                        cardProvider,
                                        LogLevel.INFO,
                                        KibanaMessageType.AccessNetworkError,
                                        "Check virtual card | card in SDK, connection error, error code: $errorCode"
                                    )
                                    // Other failures keep the local card as Generated with a null
                                    // server record, and scanning starts. A failed lookup
                                    // therefore does not take the local card out of use.
                                    cardState.postValue(
                                        CardState.Generated(
                                            SdkAccessCard.fromOrigoMobileKey(sdkCard),
                                            null
                                        )
                                    )
                                    HidSdkManager.startHardwareScanningSDK()
                                }
                            }
                        }

                        // The server has no record for a card this device holds, which is reported
                        // as DifferentUser. Scanning is neither started nor stopped here.
                        override fun onNoCardReceived() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessAnotherUserCard,
                                "Check virtual card | card in SDK, card not received"
                            )
                            cardState.postValue(CardState.DifferentUser)
                        }
                    })
            } else {
                // No usable local card: the server is asked whether the user has a card number at
                // all, and each of its three callbacks is handled below.
                ApiManager.getVirtualCardNumberAPI(
                    cardProvider,
                    object : VirtualCardNumberCallback {
                        override fun onCardNumberReceived(cardNumber: String) {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessCardIsAtAnotherDevice,
                                "Check virtual card | no card in SDK, received card from API, card state ISSUED"
                            )
                            // Looks up the status of the server-side card, which this device does
                            // not hold.
                            ApiManager.checkVirtualCardDetailAPI(
                                cardProvider,
                                cardNumber,
                                object : AccessCardCallback {
                                    override fun onCardReceived(accessCard: AccessCard) {
                                        when (accessCard.cardState) {
                                            CardStatusType.ISSUED -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType.AccessCardIsAtAnotherDevice,
                                                    "Check virtual card | no card in SDK, received card from API, card state ISSUED"
                                                )
                                                // The card is issued on the server but absent from
                                                // this device's SDK, which is reported as
                                                // DifferentDevice. Scanning is left as it was.
                                                cardState.postValue(CardState.DifferentDevice)
                                            }
                                            CardStatusType.ISSUE_INITIATED -> {
                                                // Allows six re-checks, RECHECK_DELAY_MILLIS apart: the
                                                // first check finds retryCount 0 and raises it to 1,
                                                // and the sixth re-check raises it to 6. The next
                                                // ISSUE_INITIATED result goes to the give-up branch
                                                // instead.
                                                if (retryCount < 6) {
                                                    DralaniaAccess.logAction(
                                                        cardProvider,
                                                        LogLevel.INFO,
                                                        KibanaMessageType.AccessExpectingCard,
                                                        "Check virtual card | no card in SDK, received card from API, card state ISSUE_INITIATED, retry attempt"
                                                    )
                                                    // The count is raised before the delayed check is
                                                    // scheduled, so the number of pending waits is
                                                    // already counted when the next result arrives.
                                                    retryCount++
                                                    bgWork {
                                                        delay(RECHECK_DELAY_MILLIS)
                                                        checkCard()
                                                    }
                                                } else {
                                                    // Reset first, so that the next issue started after
                                                    // WaitingForRetryIssuing gets a fresh retry budget.
                                                    retryCount = 0
                                                    DralaniaAccess.logAction(
                                                        cardProvider,
                                                        LogLevel.ERROR,
                                                        KibanaMessageType.AccessExpectingCardFailedAfterTimeout,
                                                        "Check virtual card | no card in SDK, received card from API, card state ISSUE INITIATED, stop retrying"
                                                    )
                                                    // cancelCard looks up the number and status again
                                                    // and acts on them in its own background job.
                                                    // WaitingForRetryIssuing is therefore posted without
                                                    // waiting for the cancel to finish.
                                                    cancelCard()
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
                                                // Same cleanup as the local-card REVOKED branch,
                                                // keyed by the number the server returned.
                                                ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                    cardProvider,
                                                    cardNumber,
                                                    {}
                                                )
                                            }
                                            else -> {
                                                DralaniaAccess.logAction(
                                                    cardProvider,
                                                    LogLevel.INFO,
                                                    KibanaMessageType.AccessReadyToGenerateCard,
                                                    "Check virtual card | no card in SDK, received card from API, card state UNKNOWN STATE"
                                                )
                                                // Any other status means there is neither a local
                                                // nor a usable server card, so issuing may start.
                                                // Scanning stops.
                                                cardState.postValue(CardState.ReadyToGenerate)
                                                HidSdkManager.stopHardwareScanningSDK()
                                            }
                                        }
                                    }

                                    // Unlike the ISSUE_INITIATED wait, a failed detail lookup
                                    // reruns the check immediately, with no delay between
                                    // attempts.
                                    override fun onConnectionError(errorCode: Int?) {
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            KibanaMessageType.AccessNetworkError,
                                            "Check virtual card | no card in SDK, detail card connection error, error code: $errorCode"
                                        )
                                        // Re-runs the whole check from the SDK read. This path
                                        // spends the same shared retryCount budget.
                                        if (retryCount < 6) {
                                            retryCount++
                                            checkCard()
                                        } else {
                                            // Once the budget is spent the chain stops. Scanning
                                            // is stopped and no state is posted, so cardState
                                            // keeps its previous value.
                                            retryCount = 0
                                            HidSdkManager.stopHardwareScanningSDK()
                                        }
                                    }

                                    // Logs and posts ReadyToGenerate.
                                    override fun onNoCardReceived() {
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            KibanaMessageType.AccessReadyToGenerateCard,
                                            "Check virtual card | no card in SDK, no detail card received"
                                        )
                                        cardState.postValue(CardState.ReadyToGenerate)
                                    }

                                })
                        }

                        // The number lookup failed. Scanning stops, but no state is posted, so
                        // cardState keeps whatever it held, for example Unknown on a first check.
                        override fun onConnectionError() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessNetworkError,
                                "Check virtual card | no card in SDK, connection error"
                            )
                            HidSdkManager.stopHardwareScanningSDK()
                        }

                        // The server has no card for this user, so a new one can be issued.
                        override fun onNoCardNumberOnServer() {
                            DralaniaAccess.logAction(
                                cardProvider,
                                LogLevel.INFO,
                                KibanaMessageType.AccessReadyToGenerateCard,
                                "Check virtual card | no card in SDK, no card number on server"
                            )
                            cardState.postValue(CardState.ReadyToGenerate)
                            HidSdkManager.stopHardwareScanningSDK()
                        }
                    })
            }
        }
    }

    /**
     * Issuing is posted before the request starts, and the card is checked once the SDK's endpoint
     * is set up. A failed issue posts ReadyToGenerate so a new issue can be started.
     */
    override fun issueCard() {
        cardState.postValue(CardState.Issuing)
        bgWork {
            // The invitation code is passed straight to the SDK endpoint setup and is not stored
            // by this object.
            ApiManager.issueVirtualCardAPI(
                cardProvider,
                { invitationCode ->
                    HidSdkManager.endpointSetupSDK(invitationCode, ::checkCard)
                },
                { cardState.postValue(CardState.ReadyToGenerate) }
            )
        }
    }

    /**
     * Finds the user's card on the server and chooses the call by its status: an ISSUED card is
     * revoked permanently, an ISSUE_INITIATED one is cancelled, and anything else is only logged.
     * cardState is never changed here, so callers post their own state.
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
                                        CardStatusType.ISSUE_INITIATED -> {
                                            // The cancel call needs the userId from the server
                                            // record, which is why the status lookup comes before
                                            // it.
                                            ApiManager.cancelVirtualCardAPI(
                                                cardProvider,
                                                cardNumber,
                                                accessCard.userId,
                                                {}
                                            )
                                        }
                                        else -> {
                                            // Covers REVOKED as well as any status not listed, and
                                            // performs no server call.
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.ERROR,
                                                KibanaMessageType("Card in unknown state or revoked"),
                                                "Cancel card attempt | Card in unknown state or revoked"
                                            )
                                        }
                                    }
                                }

                                // Failures and missing records are ignored silently, so a cancel
                                // that cannot reach the server leaves no trace in cardState or the
                                // log.
                                override fun onConnectionError(errorCode: Int?) {}

                                override fun onNoCardReceived() {}
                            }
                        )
                    }

                    override fun onConnectionError() {}

                    override fun onNoCardNumberOnServer() {}
                }
            )
        }
    }

    /**
     * Only the scanning receivers are unregistered. cardState, retryCount and the SDK endpoint are
     * left as they are.
     */
    override fun destroy() {
        HidConnectionManager.unregisterScanningReceivers()
    }

    override fun initAccess() {
        // Starts the SDK with an empty completion, so initialisation alone does not trigger
        // checkCard.
        HidSdkManager.applicationStartupSDK {}
    }

    /**
     * Both queries are answered directly by HidSdkManager without any server call.
     */
    override fun isScanning() = HidSdkManager.isScanningSDK()

    override fun isSdkInitialized() = HidSdkManager.isMobileKeysFactoryInitializedSDK()

    override fun openDoorManually() {
        HidSdkManager.openDoorManuallySDK()
    }

    /**
     * Unlike cancelCard, this revokes the server card by number without checking its status first.
     * It posts no state and ignores both failure callbacks.
     */
    override fun revokeCard() {
        bgWork {
            ApiManager.getVirtualCardNumberAPI(
                cardProvider,
                object : VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        ApiManager.revokePermanentlyVirtualCardFromUserAPI(
                            cardProvider,
                            cardNumber,
                            {}
                        )
                    }

                    override fun onConnectionError() {}

                    override fun onNoCardNumberOnServer() {}
                }
            )
        }
    }

    /**
     * Stops scanning without changing cardState, so observers may still see Generated.
     */
    override fun stopScanning() {
        HidSdkManager.stopHardwareScanningSDK()
    }

    override fun unregisterEndpoint() {
        // Runs with an empty completion. The local state is not reset here, so a later checkCard
        // decides the new state.
        HidSdkManager.unregisterEndpointSDK {}
    }
}
