/*
 * Asks the server to resend a verification code for an email and reports the outcome to an
 * optional callback. The body builds the request from the email, the app-wide API token and a
 * fixed action string, runs it with execute, and records analytics before each callback.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import org.koin.core.component.inject

class ResendVerificationCodeUseCase :
    BaseSwpSingleUseCase<ResendVerificationCodeUseCase.Input, ResendVerificationCodeUseCase.Result>() {

    /**
     * The token is read from BaseApp.instance each time the body runs, so every request uses
     * whatever token is current at that moment.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        val json = ChallengeCodeRequestJson(
                input.userEmail,
                BaseApp.instance.apiToken,
                "code_challenge_resend"
            )
        authApi.resendChallengeCode(json).execute(onSuccess = {
            sendAnalytics(ActionResultType.SUCCESS)
            callback?.invoke(Result.Success())
        }, onFailure = {
            sendAnalytics(ActionResultType.ERROR_NETWORK)
            callback?.invoke(Result.Error(Exception(it.user_message ?: it.toString())))
        }, {
            // Unlike onFailure, this handler yields ConnectionFailed, so callers can tell it apart
            // from a server-reported Error.
            sendAnalytics(ActionResultType.ERROR_NETWORK)
            callback?.invoke(Result.ConnectionFailed())
        })
    }

    override val analyticsEventName: String = "SignupEvents"

    override var analyticsActionName: String? = "ResendVerificationCode"

    private val authApi: AuthApi by inject()

    data class Input(
        val userEmail: String
    )

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }
}
