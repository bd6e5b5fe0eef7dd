/*
 * Checks a short verification code against the server and, depending on the user status it
 * returns, stores a signed-in session and reports an outcome to the caller. Control enters through
 * body, which goes to verifyCode. verifyCode rejects codes of the wrong length locally; otherwise
 * it sends email, code and the app's API token through AuthApi and maps the body, API error or
 * connection failure onto a Result subtype. Only statuses that lead to a session call saveSession,
 * which writes the user and then the updated app state. Every path records an analytics result
 * before invoking the callback.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.feature_auth.data.mapper.TokenMapper
import org.koin.core.component.inject

class VerifyCodeUseCase :
    BaseSwpSingleUseCase<VerifyCodeUseCase.Input, VerifyCodeUseCase.Result>() {
    override val analyticsEventName = "SignupEvents"
    override var analyticsActionName: String? = "VerifyHit"
    private val authApi: AuthApi by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * The input and the optional callback go unchanged to verifyCode; with a null callback the
     * outcome is only visible through analytics.
     */
    override val body: (input: Input, callback: ((result: Result) -> Unit)?) -> Unit =
        { input, callback ->
            verifyCode(input, callback)
        }

    private fun verifyCode(input: Input, callback: ((result: Result) -> Unit)?) {
        // Only the length is checked, not the characters: "12a4" passes, while "123" or "12345"
        // yields InvalidCode without any network call.
        if (input.code.length != CODE_LENGTH) {
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
            callback?.invoke(Result.InvalidCode())
        } else {
            // execute takes three handlers: a parsed response, an API error, and a third, unnamed
            // one that reports ConnectionFailed.
            authApi.responseChallengeCode(
                ResponseChallengeCodeRequestJson(
                    email = input.userEmail,
                    code = input.code,
                    apiToken = BaseApp.instance.apiToken
                )
            ).execute(
                onSuccess = { response ->
                    response.body()?.let { body ->
                        val token = TokenMapper.fromJson(body)
                        // Token and user are mapped before the status is examined, so they are
                        // built even for statuses that end in Error and never use them.
                        val user = UserMapper.fromJson(body.user)
                        // The status string is converted with UNKNOWN_USER passed as the fallback,
                        // and the when still covers a null result separately.
                        when (body.user.status.toEnum<UserStatusJson>(UserStatusJson.UNKNOWN_USER)) {
                            UserStatusJson.FORBIDDEN -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(Result.Error(Exception("unknown UserStatus type")))
                            }
                            // A status such as MANUAL_VERIFICATION_REQUIRED saves
                            // AuthState.MANUAL_VERIFICATION_REQUIRED with the token, then returns
                            // SignUpRequired.
                            UserStatusJson.MANUAL_VERIFICATION_REQUIRED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.MANUAL_VERIFICATION_REQUIRED, user)
                                callback?.invoke(Result.SignUpRequired())
                            }
                            UserStatusJson.MANUAL_VERIFICATION_WAITING -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.MANUAL_VERIFICATION_WAITING, user)
                                callback?.invoke(Result.WaitForVerification())
                            }
                            // NOT_VERIFIED and VERIFIED both return Success, so callers can only
                            // tell them apart through the AuthState stored by saveSession.
                            UserStatusJson.NOT_VERIFIED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.NOT_VERIFIED, user)
                                callback?.invoke(Result.Success())
                            }
                            UserStatusJson.VERIFIED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.VERIFIED, user)
                                callback?.invoke(Result.Success())
                            }
                            UserStatusJson.UNKNOWN_USER -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(Result.Error(Exception("unknown UserStatus type")))
                            }
                            UserStatusJson.PREREGISTERED -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(Result.Error(Exception("unknown UserStatus type")))
                            }
                            // As with FORBIDDEN, UNKNOWN_USER and PREREGISTERED, these statuses
                            // return Error, save no session and are logged as network errors.
                            UserStatusJson.TERMINATED, UserStatusJson.LOCKED -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(Result.Error(Exception("unknown UserStatus type")))
                            }
                            null -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(Result.Error(Exception("null UserStatus type")))
                            }
                        }
                    } ?: run {
                        // A successful response without a body ends here as an Error with the
                        // message "empty response body".
                        sendAnalytics(ActionResultType.ERROR_NETWORK)
                        callback?.invoke(Result.Error(Exception("empty response body")))
                    }
                },
                onFailure = { apiError ->
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    when (apiError.code) {
                        // API code 121 gives WrongCode and 122 gives ResetCode. Each uses
                        // user_message when present, else apiError.toString(); any other code
                        // becomes a generic Error.
                        121 -> callback?.invoke(Result.WrongCode(message = apiError.user_message ?: apiError.toString()))
                        122 -> callback?.invoke(Result.ResetCode(message = apiError.user_message ?: apiError.toString()))
                        else -> callback?.invoke(Result.Error(exception = Exception(apiError.user_message ?: apiError.toString())))
                    }
                },
                {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    callback?.invoke(Result.ConnectionFailed())
                }
            )
        }
    }

    /**
     * The email is sent as typed; only code is validated before the request.
     */
    data class Input(val code: String, val userEmail: String)

    sealed class Result {
        /**
         * The Nothing? parameter can only ever be null and exists because a Kotlin data class
         * needs at least one constructor parameter.
         */
        data class Success(val nothing: Nothing? = null) : Result()
        data class WaitForVerification(val nothing: Nothing? = null) : Result()
        data class SignUpRequired(val nothing: Nothing? = null) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class InvalidCode(val nothing: Nothing? = null) : Result()
        data class WrongCode(val message: String) : Result()
        data class ResetCode(val message: String) : Result()
        data class Error(val exception: Exception) : Result()
    }

    /**
     * The user is saved before the app state. The app state is a copy of the current one with only
     * authState, signedInUserId and apiToken replaced, so its other fields carry over.
     */
    internal fun saveSession(token: Token, authState: AuthState, user: User) {
        signedInUserRepository.save(user)
        appStateRepository.save(
            appStateRepository.appState.copy(
                authState = authState,
                signedInUserId = user.id,
                apiToken = token
            )
        )
    }

    companion object {
        /**
         * The exact length verifyCode requires before sending the code to the server.
         */
        private const val CODE_LENGTH = 4
    }
}
