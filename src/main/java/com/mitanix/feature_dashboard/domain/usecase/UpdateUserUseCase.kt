package com.mitanix.feature_dashboard.domain.usecase

import com.mitanix.base.data.extension.toEnum
import com.mitanix.base.domain.BaseMultipleUseCase
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import org.koin.core.component.inject

/**
 * Refreshes the signed in user from the back-end depending on current state.
 * Rules:
 *  - when there is no signed in user, the call is not performed and nothing is done
 *  - when there is a signed in user, the call is performed, the user is saved and the
 *    auth state is updated from the user status
 * If the user has not agreed to the terms and conditions, [Result.UpdateTermsAndConditions] is
 * returned, otherwise if the privacy policy is not agreed, [Result.UpdatePrivacyPolicy] is returned.
 * [Result.UserUpdated] is returned after every finished call.
 * A 401 response signs the user out and navigates to sign in.
 * */
class UpdateUserUseCase : BaseMultipleUseCase<Void?, UpdateUserUseCase.Result>() {

    private val api: BaseAuthApi by inject()
    private val userRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signOutUseCase: SignOutUseCase by inject()
    private val dashboardNavigator: DashboardNavigator by inject()

    init {
        // forces the app state repository to be resolved eagerly
        appStateRepository.hashCode()
    }

    override val body: (Void?, ((Result) -> Unit)?) -> Unit =
            { _, completion ->

                when (appStateRepository.appState.authState.isSignedIn()) {
                    // Completion is not invoked on this branch, so a caller waiting on a result
                    // receives nothing.
                    false -> {
                    }
                    else -> {
                        api.getSignedInUser().execute(onSuccess = { response ->
                            response.body()?.let {
                                // A body without a user changes no stored state but still ends
                                // with UserUpdated.
                                when (val userJson = it.user) {
                                    null -> {
                                    }
                                    else -> {
                                        val signedInUser = UserMapper.fromJson(userJson)

                                        userRepository.save(signedInUser)
                                        // Any status other than the five mapped below, including
                                        // the UNKNOWN_USER fallback for unparseable values, keeps
                                        // the current auth state.
                                        val newAuthState = when (UserStatusJson::class.toEnum(userJson.status, UserStatusJson.UNKNOWN_USER)) {
                                            UserStatusJson.VERIFIED -> AuthState.VERIFIED
                                            UserStatusJson.NOT_VERIFIED -> AuthState.NOT_VERIFIED
                                            UserStatusJson.MANUAL_VERIFICATION_WAITING -> AuthState.MANUAL_VERIFICATION_WAITING
                                            // Forbidden and terminated accounts both drop the app
                                            // to the anonymous auth state.
                                            UserStatusJson.FORBIDDEN -> AuthState.ANONYMOUS
                                            UserStatusJson.TERMINATED -> AuthState.ANONYMOUS
                                            else -> null
                                        }
                                        when (newAuthState) {
                                            null -> {}
                                            else -> {
                                                // Reads the state again right before saving and
                                                // copies it, so only authState changes and every
                                                // other field keeps its current value.
                                                val newAppState = appStateRepository.appState.copy(
                                                        authState = newAuthState
                                                )
                                                appStateRepository.save(newAppState)
                                            }
                                        }

                                        // Terms take priority: the privacy check runs only once
                                        // terms are agreed, so at most one agreement result is
                                        // sent. That result always comes before the UserUpdated
                                        // below, so completion may fire twice.
                                        when (signedInUser.termsAgreementAccepted) {
                                            false -> {
                                                completion?.invoke(Result.UpdateTermsAndConditions)
                                            }
                                            else -> {

                                                when (signedInUser.privacyAgreementAccepted) {
                                                    false -> {
                                                        completion?.invoke(Result.UpdatePrivacyPolicy)
                                                    }
                                                    else -> {}
                                                }
                                            }
                                        }
                                    }
                                }

                            }


                            completion?.invoke(Result.UserUpdated)

                        }, onFailure = {
                            when (it.httpResponseCode) {
                                // Sign out is launched but not awaited, so UserUpdated is
                                // delivered before sign out finishes. Navigation to sign in
                                // happens only if sign out succeeds.
                                401 ->
                                    signOutUseCase.launch(null) { outResult ->
                                        when (outResult) {
                                            is SignOutUseCase.Result.Success -> {
                                                dashboardNavigator.actionFromDashboardToSignIn()
                                            }
                                        }
                                    }
                            }


                            completion?.invoke(Result.UserUpdated)
                        }, onConnectionFailed = {

                            completion?.invoke(Result.UserUpdated)

                        }
                        )
                    }
                }
            }

    /**
     * UserUpdated ends every call that reaches the back-end; the other two only precede it.
     */
    sealed class Result {
        object UserUpdated : Result()
        object UpdateTermsAndConditions : Result()
        object UpdatePrivacyPolicy : Result()
    }
}
