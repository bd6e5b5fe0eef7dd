/*
 * Sends a challenge-code request carrying the user's email, company, floor and privacy-policy
 * choice, then reports the outcome to an optional callback and to analytics. The body builds the
 * request JSON with the app's API token, runs it through execute, and maps each of its three
 * outcomes to a Result.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import org.koin.core.component.inject

class DecidePrivacyPolicyUseCase : BaseSwpSingleUseCase<DecidePrivacyPolicyUseCase.Input, DecidePrivacyPolicyUseCase.Result>() {
    data class Input(
        val agreeWithPrivacy: Boolean,
        val userEmail: String,
        val companyId: Long,
        val floorId: Long,
    )

    sealed class Result {
        /**
         * Carries no data; the default null lets callers write Success().
         */
        data class Success(val nothing: Nothing? = null) : Result()
        /**
         * Holds text for display: the server's user_message when present, otherwise the error's
         * toString.
         */
        data class ErrorMessage(val errorMessage: String) : Result()
    }

    override val analyticsEventName: String = "SignupEvents"

    override var analyticsActionName: String? = "PrivacyContinue"

    private val authApi: AuthApi by inject()

    /**
     * A successful call always yields Success, even when the user declined; the decline shows only
     * in analytics, logged as ERROR_INVALID_FORM instead of SUCCESS. Server and connection
     * failures both log ERROR_NETWORK. With a null callback, analytics are still sent but no
     * Result is delivered.
     */
    override val body: (input: Input, completeCallback: ((result: Result) -> Unit)?) -> Unit = {
        input, completeCallback ->
        val json = ChallengeCodeRequestJson(
            username = input.userEmail,
            api_token = BaseApp.instance.apiToken,
            response_type = "code_challenge",
            companyID = input.companyId,
            floorID = input.floorId,
            privacypolicy = input.agreeWithPrivacy
        )
        authApi.requestChallengeCode(json).execute(
            onSuccess = {
                if (input.agreeWithPrivacy) sendAnalytics(ActionResultType.SUCCESS)
                else sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                completeCallback?.invoke(Result.Success())
            },
            onFailure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                completeCallback?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
            },
            onConnectionFailed = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                completeCallback?.invoke(Result.ErrorMessage(it.toString()))
            }
        )
    }
}
