/*
 * Asks the access API to mark one plastic card as lost for the signed-in user, and reports how it
 * went through an optional callback. The body reads the signed-in user's UUID, sends the request,
 * and turns each outcome of execute into one of the Result variants. An analytics event is sent
 * before each callback.
 */
package com.mitanix.component_access.domain.usecase

import com.mitanix.base.domain.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_access.data.api.AccessApi
import com.mitanix.component_access.data.json.request.MarkCardAsLostRequestJson
import com.mitanix.component_access.data.json.response.CardDetailJson
import org.koin.core.component.inject
import retrofit2.Response

class MarkCardAsLostUseCase : BaseSwpSingleUseCase<MarkCardAsLostUseCase.Input, MarkCardAsLostUseCase.Result>() {

    sealed class Result {
        object Success : Result()
        /**
         * Carries no data: a parameter of type Nothing? can only ever be null.
         */
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val apiError: ApiError) : Result()
    }

    override val analyticsEventName: String? = null

    override var analyticsActionName: String? = null

    private val accessApi by inject<AccessApi>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * If no user is signed in, the let block is skipped, so no request is made, no analytics is
     * sent and the callback is never called.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        signedInUserRepository.signedUserUuid?.let { userUuid ->
            accessApi.markCardAsLost(
                userUuid,
                input.plasticCardNumber,
                MarkCardAsLostRequestJson()
            ).execute(
                onSuccess = { response: Response<CardDetailJson> ->
                    sendAnalytics(ActionResultType.SUCCESS)
                    if (response.body() != null) {
                        callback?.invoke(Result.Success)
                    } else {
                        // A successful response with a null body is reported as ConnectionFailed,
                        // even though SUCCESS analytics has already been sent.
                        callback?.invoke(Result.ConnectionFailed())
                    }
                },
                onFailure = { apiError ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    callback?.invoke(Result.Error(apiError))
                },
                onConnectionFailed = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    callback?.invoke(Result.ConnectionFailed())
                },
            )
        }
    }

    data class Input(
        val plasticCardNumber: String
    )
}
