/*
 * Sends the user's accept or reject decision on terms and conditions through AuthApi and reports
 * the outcome to an optional callback. The body chooses one of two API calls from Input and runs
 * it with execute. In every outcome it first records an analytics result under the SignupEvents
 * and PrivacyContinue names, then calls back with a Result.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import org.koin.core.component.inject

class DecideUpdateTermsAndConditionsUseCase : BaseSwpSingleUseCase<DecideUpdateTermsAndConditionsUseCase.Input, DecideUpdateTermsAndConditionsUseCase.Result>() {

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        (
            if (input.agreeWithTermsAndConditions)
                authApi.acceptTermsAndConditions()
            else
                authApi.rejectTermsAndConditions()
        ).execute(
            onSuccess = {
                sendAnalytics(ActionResultType.SUCCESS)
                callback?.invoke(Result.Success())
            },
            onFailure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                callback?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
            },
            {
                // This third handler gets no error object, so the callback receives an
                // ErrorMessage with an empty string rather than server text.
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                callback?.invoke(Result.ErrorMessage(""))
            }
        )
    }
    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "PrivacyContinue"
    private val authApi: AuthApi by inject()

    data class Input(val agreeWithTermsAndConditions: Boolean)

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
    }
}
