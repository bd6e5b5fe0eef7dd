/*
 * Collects the full name and message for sign-up and passes them to the sign-up use case. Its
 * result becomes navigation to the success screen, an inline name error or a snackbar. The use
 * case's progress blocks the UI, and the user can skip straight to the dashboard.
 */
package com.mitanix.feature_auth.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignUpViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName = "SignupEvents"

    private val navigator: AuthNavigator by inject()
    private val signUpUseCase: SignUpUseCase by inject()

    val fullNameInputError = MutableLiveData<Int?>()

    init {
        setBlockingProgressLiveData(signUpUseCase.inProgress)
    }

    fun onClickContinue(fullName: String, message: String) {
        // The old error is cleared before launching, so only an error from the latest result stays
        // shown.
        fullNameInputError.postValue(null)
        signUpUseCase.launch(SignUpUseCase.Input(fullName, message)) { result ->
            when (result) {
                is SignUpUseCase.Result.Success -> navigator.actionFromSignUpToSignUpSuccess()
                is SignUpUseCase.Result.InvalidName -> fullNameInputError.postValue(R.string.registration_more_info_input_name_error)
                is SignUpUseCase.Result.EmptyName -> {
                    fullNameInputError.postValue(R.string.registration_more_info_input_message_error)
                }
                is SignUpUseCase.Result.ErrorMessage -> showSnack(result.errorMessage)
            }
        }
    }

    fun onFullNameInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit clears the error and enables the button, even when the text becomes empty. The
        // name is checked only by the use case.
        fullNameInputError.postValue(null)
        actionButtonEnabled.postValue(true)
    }

    fun onClickNotNow() {
        navigator.actionFromSignUpToDashboard()
    }
}
