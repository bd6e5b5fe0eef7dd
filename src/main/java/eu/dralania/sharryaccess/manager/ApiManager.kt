/*
 * Wraps the card endpoints of AccessApi for one CardProvider at a time. Each method runs inside
 * provider.run, so the provider is what gets passed to DralaniaAccess.logAction. Each one starts a
 * request and hands it to the execute extension with onSuccess, onFail and onNoNetwork handlers.
 * Every handler logs the outcome and turns it into calls on the caller's lambdas or callback
 * interface, so results arrive through callbacks rather than return values.
 * revokePermanentlyVirtualCardFromUserAPI chains two requests: checkVirtualCardDetailAPI first
 * supplies the card's user id, then the revoke request runs. The only mutable state is the
 * activation flag, which stops overlapping activateVirtualCardAPI calls from sending a second
 * request.
 */
package eu.dralania.sharryaccess.manager

import androidx.annotation.WorkerThread
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

@Suppress("unused", "SameParameterValue")
object ApiManager {
    /**
     * This is read once, when ApiManager is first accessed. DralaniaAccess.accessApiInstance must
     * already be set by then; reassigning it later does not affect this object.
     */
    private val accessApi: AccessApi = DralaniaAccess.accessApiInstance
    @Volatile
    private var activationInProgress = false

    @WorkerThread
    fun activateVirtualCardAPI(provider: CardProvider, cardNumber: String, onActivated: () -> Unit, onActivationFailed: () -> Unit): Unit = provider.run {
        // Locking on ApiManager makes the check and the set one atomic step. Without it, two
        // threads could both see false and both send an activation request.
        synchronized(ApiManager) {
            // This is a non-local return out of the inline synchronized and run blocks, so it
            // leaves activateVirtualCardAPI itself. A call made while another activation is
            // pending gets neither onActivated nor onActivationFailed.
            if (activationInProgress) return
            activationInProgress = true
        }

        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("App triggered activate card"), "App triggered activate card")
        // All three handlers clear activationInProgress after invoking the caller's callback. A
        // new activation is accepted only after one of them has run.
        accessApi.activateVirtualCard(cardNumber).execute(
                onSuccess = { response, _ ->
                    if (response.body()?.success == true) {
                        // Success needs a body whose success field is true. A 2xx response with a
                        // null body or success false takes the else branch and reports a failed
                        // activation.
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Access card activated"), "Activate virtual card | ${response.message()}")
                        onActivated()
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Access card not activated"), "Activate virtual card | Access card not activated | ${response.message()}")
                        onActivationFailed()
                    }
                    activationInProgress = false
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Access card activation failed"), "Activate virtual card | Access card activation failed | ${it.error}")
                    onActivationFailed()
                    activationInProgress = false
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Activate virtual card | activateVirtualCard request")
                    onActivationFailed()
                    activationInProgress = false
                }
        )
    }

    @WorkerThread
    fun issueVirtualCardAPI(provider: CardProvider, onInvitationCodeReceived: (invitationCode: String) -> Unit, onIssuingFailed: () -> Unit): Unit = provider.run {
        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType.AccessUserTriggeredIssueCard, KibanaMessageType.AccessUserTriggeredIssueCard.message)
        // Unlike activation, there is no guard against concurrent calls here. Each call sends its
        // own issue request.
        accessApi.issueVirtualCard().execute(
                onSuccess = { response, _ ->
                    val invitationCode = response.body()?.invitation_code
                    if (response.body()?.success == true && invitationCode?.isBlank() == false) {
                        // This branch is reached only when success is true and invitation_code is
                        // non-null and not blank. A null code makes invitationCode?.isBlank()
                        // null, which is not equal to false, and a code of "  " is blank. Both
                        // therefore go to the else branch.
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Invitation code received"), "Issue virtual card | Invitation code received")
                        // The two non-null assertions rely on the condition above, which already
                        // required both the body and invitation_code to be present.
                        onInvitationCodeReceived(response.body()!!.invitation_code!!)
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType.AccessFailedGenerateCardApiError, "Issue virtual card | Invitation code not received")
                        // A server-side rejection and a request failure post a UserMessage, but
                        // the no-network branch only logs and calls onIssuingFailed.
                        DralaniaAccess.userMessage.postValue(UserMessage.IssuingCardFailed)
                        onIssuingFailed()
                    }
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessFailedGenerateCardApiError, "Issue virtual card | ${it.error}")
                    DralaniaAccess.userMessage.postValue(UserMessage.ApiErrorUserMessage(it))
                    onIssuingFailed()
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Issue virtual card | issueVirtualCard request")
                    onIssuingFailed()
                }
        )
    }

    /**
     * Using this call, the issued [cardNumber] card will be deactivated permanently.
     */
    @WorkerThread
    fun revokePermanentlyVirtualCardFromUserAPI(provider: CardProvider,
        cardNumber: String,
        virtualCardRevokedCallback: (() -> Unit)? = null
    ): Unit = provider.run revokePermanentlyVirtualCardFromUserAPI@{
        // Started is posted before the card lookup begins, and nothing in this method posts a
        // later revoking state on any outcome.
        DralaniaAccess.isCardRevoking().postValue(DralaniaAccess.CardRevokingState.Started(this))
        // Revoking needs the user id, which the caller does not pass, so the card's details are
        // fetched first. The revoke request is sent only from onCardReceived.
        checkVirtualCardDetailAPI(this, cardNumber, object : AccessCardCallback {
            override fun onCardReceived(accessCard: AccessCard) {
                // checkVirtualCardDetailAPI calls onCardReceived only when the response body's
                // user_id is non-null. This assertion depends on AccessCardMapper carrying that
                // value into userId.
                val userId = accessCard.userId!!
                // The card number goes in a RevokeCardRequestJson body, while the user id is
                // passed as its own argument.
                accessApi.revokePermanentlyVirtualCardFromUser(userId, RevokeCardRequestJson(cardNumber)).execute(
                    onSuccess = { response, _ ->
                        if (response.body()?.success == true) {
                            // Inside the anonymous AccessCardCallback, plain this would be the
                            // callback object. The label points back at the provider received
                            // through run.
                            DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.INFO, KibanaMessageType("Revoke access card successful"), "Revoke virtual card | ${response.message()}")
                            // unregisterEndpoint runs before virtualCardRevokedCallback, and only
                            // when the revoke response reports success. The failure branches below
                            // only log and never invoke the callback.
                            accessManager.unregisterEndpoint()
                            virtualCardRevokedCallback?.invoke()
                        } else {
                            DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.ERROR, KibanaMessageType("Revoke access card failed"), "Revoke virtual card | ${response.message()}")
                        }
                    },
                    onFail = {
                        DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.ERROR, KibanaMessageType("Revoke access card failed"), "Revoke virtual card | ${it.error}")
                    },
                    onNoNetwork = {
                        DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Revoke virtual card | revokeVirtualCard request")
                    }
                )
            }

            // Both a failed lookup and a missing network end here. errorCode is not used, and the
            // revoke is simply not attempted.
            override fun onConnectionError(errorCode: Int?) {
                DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Revoke virtual card | checkVirtualCardDetail request")
            }

            // Reached when the lookup response has no user_id. The revoke request is skipped and
            // only a log entry is written.
            override fun onNoCardReceived() {
                DralaniaAccess.logAction(this@revokePermanentlyVirtualCardFromUserAPI, LogLevel.ERROR, KibanaMessageType("Check access card from API failed"), "Revoke virtual card | No card received")
            }
        })
    }

    /**
     * Canceling the [cardNumber] from API
     */
    @WorkerThread
    fun cancelVirtualCardAPI(provider: CardProvider,
        cardNumber: String,
        userId: Long?,
        virtualCardRevokedCallback: (() -> Unit)? = null
    ): Unit = provider.run {
        // Unlike revokePermanentlyVirtualCardFromUserAPI, no lookup is made first. The caller's
        // userId, possibly null, is passed straight to cancelVirtualCard.
        accessApi.cancelVirtualCard(cardNumber, userId).execute(
            onSuccess = { response, _ ->
                if (response.body()?.success == true) {
                    DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Canceling access card successful"), "Cancel virtual card | ${response.message()}")
                    // Same success order as revoke: unregister the endpoint, then notify. The
                    // error branches leave virtualCardRevokedCallback uncalled.
                    accessManager.unregisterEndpoint()
                    virtualCardRevokedCallback?.invoke()
                } else {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Canceling access card failed"), "Cancel virtual card | ${response.message()}")
                }
            },
            onFail = {
                DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Canceling access card failed"), "Cancel virtual card | ${it.error}")
            },
            onNoNetwork = {
                DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Cancel virtual card | cancelVirtualCard request")
            }
        )
    }

    @WorkerThread
    fun checkVirtualCardDetailAPI(provider: CardProvider, virtualCardNumber: String, accessCardCallback: AccessCardCallback): Unit = provider.run {
        // A card counts as found when the body carries a user_id, whatever its success field says.
        // A body without user_id, or no body at all, leads to onNoCardReceived.
        accessApi.checkCardDetail(virtualCardNumber).execute(
                onSuccess = { response, _ ->
                    val body = response.body()
                    if (body?.user_id != null) {
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Check access card from API success"), "Check virtual card detail | Card status: ${response.body()?.card_state}")
                        // The whole response body is mapped to an AccessCard, not only the user id
                        // checked above.
                        accessCardCallback.onCardReceived(AccessCardMapper.fromJson(response.body()!!))
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Check access card from API failed"), "Check virtual card detail | ${response.message()}")
                        accessCardCallback.onNoCardReceived()
                    }
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Check access card from API failed"), "Check virtual card detail | ${it.error}")
                    accessCardCallback.onConnectionError(it.httpResponseCode)
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Check virtual card detail | checkVirtualCardDetail request")
                    accessCardCallback.onConnectionError()
                }
        )
    }

    @WorkerThread
    fun generateBinaryKey(provider: CardProvider, binaryKeyCallback: BinaryKeyCallback): Unit = provider.run {
        // A response whose data or binaryKey is missing or blank, for example "", maps to
        // keyNotReceived. Request failures and no network both map to keyError, which separates an
        // answer without a key from a transport problem.
        accessApi.generateSaltoBinaryKey().execute(
                onSuccess = { response, _ ->
                    if (response.body()?.data?.binaryKey.isNullOrBlank()) {
                        DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessFailedGenerateCardApiError, "Generate binary key | Get not binary key from API | ${response.message()}")
                        binaryKeyCallback.keyNotReceived()
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Generate binary key"), "Generate binary key | Get binary key from API success")
                        // The whole data object is handed over, not just the binaryKey string that
                        // was checked.
                        binaryKeyCallback.keyReceived(response.body()!!.data)
                    }
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessFailedGenerateCardApiError, "Generate binary key | Could not get binary key from API | ${it.error}")
                    binaryKeyCallback.keyError()
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Generate binary key | generateBinaryKey request")
                    binaryKeyCallback.keyError()
                }
        )
    }

    @WorkerThread
    fun getBinaryKey(provider: CardProvider, binaryKeyCallback: BinaryKeyCallback): Unit = provider.run {
        // Uses the same three-way mapping as generateBinaryKey, against getSaltoBinaryKey instead
        // of generateSaltoBinaryKey, and logs under a different message type.
        accessApi.getSaltoBinaryKey().execute(
                onSuccess = { response, _ ->
                    if (response.body()?.data?.binaryKey.isNullOrBlank()) {
                        DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Get binary key"), "Get binary key | Get not binary key from API | ${response.message()}")
                        binaryKeyCallback.keyNotReceived()
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Get binary key"), "Get binary key | Get binary key from API success")
                        binaryKeyCallback.keyReceived(response.body()!!.data)
                    }
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Get binary key"), "Get binary key | Could not get binary key from API | ${it.error}")
                    binaryKeyCallback.keyError()
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Get binary key | getBinaryKey request")
                    binaryKeyCallback.keyError()
                }
        )
    }

    @WorkerThread
    fun getVirtualCardNumberAPI(provider: CardProvider, virtualCardNumberCallback: VirtualCardNumberCallback): Unit = provider.run {
        accessApi.getVirtualCardNumberOfUser().execute(
                onSuccess = { response, _ ->
                    if (response.body()?.success == true && response.body()?.virtual_card_number.isNullOrBlank().not()) {
                        DralaniaAccess.logAction(this, LogLevel.INFO, KibanaMessageType("Get access card from API success"), "Get virtual card number | Virtual card number received")
                        virtualCardNumberCallback.onCardNumberReceived(response.body()!!.virtual_card_number!!)
                    } else {
                        DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Could not get access card from API"), "Get virtual card number | ${response.message()}")
                        virtualCardNumberCallback.onNoCardNumberOnServer()
                    }
                },
                onFail = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType("Could not get access card from API"), "Get virtual card number | ${it.error}")
                    virtualCardNumberCallback.onConnectionError()
                },
                onNoNetwork = {
                    DralaniaAccess.logAction(this, LogLevel.ERROR, KibanaMessageType.AccessNetworkError, "Get virtual card number | getVirtualCardNumber request")
                    virtualCardNumberCallback.onConnectionError()
                }
        )
    }
}
