/*
 * Drives the email code verification screen: it reads the user's email from the fragment
 * arguments, sends the entered code or a resend request through injected use cases, and turns each
 * result into either a navigation call or a value on errorTextMessage. Settings from
 * SettingsRepository, refreshed on every resume, decide whether a verified user first goes to the
 * special-offer permission screen and whether an access card check runs. The in-progress flags of
 * both code use cases and the settings fetch are handed to the base class together as blocking
 * progress.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import org.koin.core.component.inject

class CodeVerificationViewModel(override val arguments: Bundle?) : BaseFragmentViewModel() {

    /**
     * Read lazily, so a missing "userEmail" argument only throws when a resend or verify click
     * first needs it.
     */
    private val userEmail by lazy { arguments?.getString("userEmail") ?: throw Exception() }
    /**
     * Holds either a server message String, a string resource Int, or null to clear the shown
     * error.
     */
    val errorTextMessage = MutableLiveData<Any?>()
    val clearInputCode = SingleLiveEvent<Any>()

    private val navigator by inject<AuthNavigator>()
    private val verifyCodeUseCase by inject<VerifyCodeUseCase>()
    private val resendVerificationCodeUseCase by inject<ResendVerificationCodeUseCase>()
    private val settingsRepository by inject<SettingsRepository>()
    private val continueAnonymouslyUseCase by inject<ContinueAnonymouslyUseCase>()
    private val appStateRepository by inject<AppStateRepository>()

    init {
        // Registers three in-progress sources at once, so progress covers a verify call, a resend
        // call and a settings fetch alike.
        setBlockingProgressLiveData(verifyCodeUseCase.inProgress, resendVerificationCodeUseCase.inProgress, settingsRepository.fetching)
    }

    private fun clearErrorMessage() {
        errorTextMessage.postValue(null)
    }

    fun onClickResendCode() {
        clearErrorMessage()
        // Compared with == false, so a null value skips the request just like a running one.
        if (resendVerificationCodeUseCase.inProgress.value == false) {
            resendVerificationCodeUseCase.launch(ResendVerificationCodeUseCase.Input(userEmail)) { result ->
                // on success
                if (result is ResendVerificationCodeUseCase.Result.Success) {
                    // Empties the entered digits because the old code no longer applies after a
                    // new one is sent.
                    clearInputCode()
                    showSnack(R.string.registration_verificationmail_toast_resendmail)
                }
                // on failed
                else if (result is ResendVerificationCodeUseCase.Result.Error) {
                    errorTextMessage.postValue(result.exception.message)
                }
                // on connection failed
                else if (result is ResendVerificationCodeUseCase.Result.ConnectionFailed) {
                    errorTextMessage.postValue(R.string.global_error_connectionError)
                }
            }
        }
    }

    fun onClickVerifyCode(code: String) {
        clearErrorMessage()
        verifyCodeUseCase.launch(VerifyCodeUseCase.Input(code, userEmail)) { result ->
            // on success
            if (result is VerifyCodeUseCase.Result.SignUpRequired) {

                // If settings are not loaded yet the entity is null, the check is false and the
                // user goes straight to sign-up.
                if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN)) {
                    navigator.actionFromCodeVerificationToSpecialOfferPermission()
                } else {
                    navigator.actionFromCodeVerificationToSignUp()
                }
            }
            // on success
            else if (result is VerifyCodeUseCase.Result.WaitForVerification) {

                // on verify account we check access card
                settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()?.let {
                    // Only the first provider is checked; an empty or null list skips the check
                    // entirely.
                    DralaniaAccess.performAccessAction(it, AccessActions.CHECK_CARD)
                }

                if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN)) {
                    navigator.actionFromCodeVerificationToSpecialOfferPermission()
                } else {
                    navigator.actionFromCodeVerificationToDashboard()
                }
            } else if (result is VerifyCodeUseCase.Result.Success) {

                // on verify account we check access card
                settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()?.let {
                    DralaniaAccess.performAccessAction(it, AccessActions.CHECK_CARD)
                }

                if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN)) {
                    navigator.actionFromCodeVerificationToSpecialOfferPermission()
                } else {
                    navigator.actionFromCodeVerificationToDashboard()
                }

            } else if (result is VerifyCodeUseCase.Result.WrongCode) {
                // WrongCode and ResetCode both show their own message text rather than a resource
                // id.
                errorTextMessage.postValue(result.message)
            } else if (result is VerifyCodeUseCase.Result.ResetCode) {
                errorTextMessage.postValue(result.message)
            }
            // on failed
            else if (result is VerifyCodeUseCase.Result.Error) {
                errorTextMessage.postValue(result.exception.message)
            }
            // code to short
            else if (result is VerifyCodeUseCase.Result.InvalidCode) {
                // Posted as a resource Int, unlike the String messages above, so observers must
                // handle both types.
                errorTextMessage.postValue(R.string.registration_verificationmail_toast_enter_all_digits)
            }
            // on connection failed
            else if (result is VerifyCodeUseCase.Result.ConnectionFailed) {
                errorTextMessage.postValue(R.string.global_error_connectionError)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so returning to the screen refreshes settings and shows blocking
        // progress while fetching.
        settingsRepository.autoFetch()
    }

    fun clearInputCode() {
        // Posts a new object each time, so every call counts as a separate event even with
        // identical content.
        clearInputCode.postValue(Any())
    }

    fun onClickNotNow() {
        // Takes no input; only Success navigates, every other result leaves the user on this
        // screen.
        continueAnonymouslyUseCase.launch(null) { result ->
            if (result is ContinueAnonymouslyUseCase.Result.Success) {
                navigator.actionFromCodeVerificationToDashboard()
            }
        }
    }
}
