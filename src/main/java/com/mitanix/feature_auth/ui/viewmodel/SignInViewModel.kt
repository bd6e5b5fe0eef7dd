/*
 * Drives the sign-in screen. Typed text is kept in userEmail, checked against the platform email
 * pattern on submit, and sent to the sign-in use case, whose result picks a navigation target or a
 * snackbar. The user can also skip sign-in through the anonymous-continue use case, or open the
 * privacy policy and terms screens. Only the sign-in use case feeds the blocking progress
 * indicator.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignInViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName = "SignupEvents"

    private val navigator: AuthNavigator by inject()
    private val signInUseCase: SignInUseCase by inject()
    private val continueAnonymouslyUseCase: ContinueAnonymouslyUseCase by inject()

    val emailInputError = MutableLiveData<Int?>()
    val userEmail = MutableLiveData<String?>(null)

    init {
        setBlockingProgressLiveData(signInUseCase.inProgress)
    }

    fun onClickSignIn() {
        // A null email is tested as an empty string, so it fails the pattern. That records an
        // invalid-form analytics event and shows an inline error instead of launching sign-in.
        if (!Patterns.EMAIL_ADDRESS.matcher(userEmail.value ?: "").matches()) {
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
            emailInputError.postValue(R.string.registration_mailInput_label_invalidmail)
        } else {
            signInUseCase.launch(SignInUseCase.Input(userEmail.value!!)) {
                when (it) {
                    is SignInUseCase.Result.BuildingClarification -> navigator.actionFromSignInToBuildingClarification(
                        userEmail.value!!
                    )
                    is SignInUseCase.Result.CodeVerification -> navigator.actionFromSignInToCodeVerification(
                        userEmail.value!!
                    )
                    is SignInUseCase.Result.ErrorMessage -> showSnack(it.errorMessage)
                    is SignInUseCase.Result.ForbiddenEmail -> navigator.actionFromSignInToForbiddenEmail()
                    is SignInUseCase.Result.LockedUser -> showSnack(R.string.registration_loging_user_locked)
                    is SignInUseCase.Result.TerminatedUser -> showSnack(R.string.registration_loging_user_terminated)
                }
            }
        }
    }

    /**
     * Each edit stores the text, clears any earlier inline error and enables the action button
     * unless the text is blank. For example, "  " leaves the button disabled.
     */
    fun onEmailTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        userEmail.postValue(text.toString())
        emailInputError.postValue(null)
        actionButtonEnabled.postValue(!text.toString().isBlank())
    }

    fun onClickNotNow() {
        // Takes no input; only a Success result navigates, to the dashboard.
        continueAnonymouslyUseCase.launch(null) {
            when (it) {
                is ContinueAnonymouslyUseCase.Result.Success -> navigator.actionFromSignInToDashboard()
            }
        }
    }

    fun onClickPrivacyPolicy() = navigator.actionFromSignInToPrivacyPolicy()

    fun onClickTermsAndConditions() = navigator.actionFromSignInToTermsAndConditions()
}
