/*
 * Sends the user's accept or reject decision on the privacy policy and reports the outcome to an
 * optional callback and to analytics. The choice only selects which of two API calls runs; both
 * share the same outcome handling through execute.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import org.koin.core.component.inject

class DecideUpdatePrivacyPolicyUseCase : BaseSwpSingleUseCase<DecideUpdatePrivacyPolicyUseCase.Input, DecideUpdatePrivacyPolicyUseCase.Result>() {
    data class Input(
        val agreeWithPrivacyPolicy: Boolean,
    )

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
    }

    override val analyticsEventName: String = "SignupEvents"

    /**
     * Same event and action names as DecidePrivacyPolicyUseCase, so both steps log under one
     * action.
     */
    override var analyticsActionName: String? = "PrivacyContinue"

    private val authApi: AuthApi by inject()

    /**
     * Unlike the sign-up variant, a successful reject also logs SUCCESS. Either failure path logs
     * ERROR_NETWORK, and a server failure prefers its user_message over toString for the error
     * text.
     */
    override val body: (input: Input, completeCallback: ((result: Result) -> Unit)?) -> Unit = {
            input, completeCallback ->
        (if (input.agreeWithPrivacyPolicy) authApi.acceptPrivacyPolicy() else authApi.rejectPrivacyPolicy()).execute(
            onSuccess = {
                sendAnalytics(ActionResultType.SUCCESS)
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
