/*
 * Sends the entered email to the auth API to request a challenge code, then turns the returned
 * user status into one Result for the caller. Unknown or preregistered users have their companies
 * mapped and stored in BuildingClarificationPossibilitiesRepository before BuildingClarification
 * is reported, so the next step can read them. Statuses that lead to code entry log a success
 * analytics event. Both failure callbacks log a network error and report an ErrorMessage.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.CompanyDetailMapper
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import org.koin.core.component.inject

class SignInUseCase : BaseSwpSingleUseCase<SignInUseCase.Input, SignInUseCase.Result>() {

    private val authApi: AuthApi by inject()
    private val buildingClarificationPossibilitiesRepository: BuildingClarificationPossibilitiesRepository by inject()

    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "FirstStepContinue"

    data class Input(
        val userEmail: String
    )

    /**
     * Each status outcome is a singleton; only ErrorMessage carries data, which is the text
     * describing the failure.
     */
    sealed class Result() {

        data class ErrorMessage(val errorMessage: String) : Result()
        object ForbiddenEmail : Result()
        object BuildingClarification : Result()
        object CodeVerification : Result()

        object TerminatedUser : Result()

        object LockedUser : Result()
    }

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        authApi.requestChallengeCode(
            ChallengeCodeRequestJson(
                username = input.userEmail,
                api_token = BaseApp.instance.apiToken,
                "code_challenge"
            )
        ).execute(
            {
                // A null body skips the status mapping and is reported as the fixed "signIn parse
                // error" message through the elvis branch below.
                it.body()?.let { response ->
                    when (response.user_status) {
                        UserStatusJson.UNKNOWN_USER, UserStatusJson.PREREGISTERED -> {
                            // The companies are saved before onResult is invoked, so the
                            // repository already holds them when the caller reacts.
                            buildingClarificationPossibilitiesRepository.save(response.companies.map { companyJson ->
                                CompanyDetailMapper.fromJson(companyJson)
                            })
                            onResult?.invoke(Result.BuildingClarification)
                        }
                        UserStatusJson.VERIFIED, UserStatusJson.NOT_VERIFIED, UserStatusJson.MANUAL_VERIFICATION_REQUIRED, UserStatusJson.MANUAL_VERIFICATION_WAITING -> {
                            // In the success callback only these four statuses record analytics;
                            // the other outcomes send no event here.
                            sendAnalytics(ActionResultType.SUCCESS)
                            onResult?.invoke(Result.CodeVerification)
                        }
                        UserStatusJson.FORBIDDEN -> {
                            onResult?.invoke(Result.ForbiddenEmail)
                        }
                        UserStatusJson.TERMINATED -> {
                            onResult?.invoke(Result.TerminatedUser)
                        }
                        UserStatusJson.LOCKED -> {
                            onResult?.invoke(Result.LockedUser)
                        }
                        else -> {}
                    }
                } ?: onResult?.invoke(Result.ErrorMessage("signIn parse error"))
            },
            {
                // Both failure callbacks record ERROR_NETWORK, so analytics cannot tell the two
                // failure paths apart.
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                // Uses the object's string form when user_message is null.
                onResult?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ErrorMessage(it.toString()))
            }
        )
    }
}
