/*
 * Runs a manual sign-up verification for the signed-in user. The body checks the entered full name
 * and splits it into a first and a last name. It posts them, with the optional message, through
 * the auth API. A returned verification status is turned into an auth state, stored in the app
 * state repository, and reported as success, while a network failure becomes an error message for
 * the caller. Each outcome is handed to the optional callback as a Result case.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.mitanix.feature_auth.data.json.entity.VerificationStatusJson
import com.mitanix.feature_auth.data.json.request.CreateUserVerificationRequestJson
import org.koin.core.component.inject

public class SignUpUseCase:
    BaseSwpSingleUseCase<SignUpUseCase.Input, SignUpUseCase.Result>() {

    override val analyticsEventName = "SignupEvents"
    override var analyticsActionName: String? = "ManualVerification"

    private val authApi by inject<AuthApi>()
    private val appStateRepository by inject<AppStateRepository>()

    /**
     * The user id is read once, before validation, so a blank name is reported as EmptyName even
     * when no user is signed in.
     */
    override val body: (SignUpUseCase.Input, ((Result) -> Unit)?) -> Unit =
        { input: Input, callback: ((Result) -> Unit)? ->
            val userId = appStateRepository.appState.signedInUserId

            if (input.fullName.isBlank()) {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                callback?.invoke(Result.EmptyName())
            } else if (userId != null) {
                // A full name needs at least a first and a last part
                if (input.fullName.trim().split(" ").size < 2) {
                    callback?.invoke(Result.InvalidName())
                } else {
                    // With "Mary Ann Smith", firstName is "Mary" and lastName is "Ann Smith",
                    // since only the first space splits the name.
                    val firstName = input.fullName.trim().substringBefore(" ")
                    val lastName =
                        if (input.fullName.trim().contains(" "))
                            input.fullName.trim().substringAfter(" ")
                        else ""

                    val wrappedRequest = CreateUserVerificationRequestJson(
                        VerificationJson(
                            firstName,
                            lastName,
                            input.message
                        )
                    )
                    // The request wraps a VerificationJson holding the names and the message, and
                    // the status in the response body decides the new auth state.
                    authApi.createUserVerification(userId, wrappedRequest)
                        .execute(
                            onSuccess = {
                                val status = when (it.body()?.status) {
                                    VerificationStatusJson.WAITING -> AuthState.MANUAL_VERIFICATION_WAITING
                                    VerificationStatusJson.ACCEPTED -> AuthState.VERIFIED
                                    VerificationStatusJson.DENIED -> AuthState.NOT_VERIFIED
                                    null -> null
                                }
                                if (status != null) {
                                    // The state is saved before the Success callback, so a caller
                                    // reacting to it reads the new auth state.
                                    saveAuthState(status)
                                    sendAnalytics(ActionResultType.SUCCESS)
                                    callback?.invoke(Result.Success())
                                } else {
                                    throw Throwable("unknown auth state")
                                }
                            },
                            onFailure = {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                callback?.invoke(
                                    Result.ErrorMessage(it.user_message ?: "$it")
                                )
                            }, handleException(callback)
                        )
                }
            } else {
                // Reached only when the name is not blank and no user is signed in, and no
                // callback is invoked on this path.
                throw Throwable("userId is null")
            }
        }

    /**
     * Copies the current app state with only authState replaced and saves the copy.
     */
    internal fun saveAuthState(authState: AuthState) {
        appStateRepository.save(
            appStateRepository.appState.copy(
                authState = authState
            )
        )
    }

    /**
     * Cases without data carry a nullable Nothing field, which can only hold null.
     */
    public sealed class Result {
        public data class Success(public val nothing: Nothing? = null) : Result()
        public data class ErrorMessage(val errorMessage: String) : Result()
        public data class InvalidName(public val nothing: Nothing? = null) : Result()
        public data class EmptyName(public val nothing: Nothing? = null) : Result()
    }

    public data class Input(
        val fullName: String,
        val message: String?,
    )
}
