/*
 * Backs a privacy-policy screen. A repository keyed by the company and floor ids from the
 * arguments Bundle loads the policy, and LiveData fields map its entity and network-error state
 * into a title, rendered content, popup texts and visibility flags. Fetching starts at
 * construction and again on refresh. The repository and both decision use cases drive the blocking
 * progress indicator. Agreeing picks a first-time decision when an email was passed and an
 * updated-policy decision otherwise; each navigates onward on success or shows a snackbar with the
 * error.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.Transformations
import com.mitanix.base.device.extension.fromHtml
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PrivacyPolicyViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val userEmail by lazy { arguments?.getString("userEmail") }
    /**
     * Throws only when there is no Bundle at all. It is read the first time the repository below
     * is injected.
     */
    private val companyId by lazy { arguments?.getLong("companyId") ?: throw Exception() }
    private val floorId by lazy { arguments?.getLong("floorId") ?: throw Exception() }
    private val navigator: AuthNavigator by inject()
    /**
     * The repository is built with the company and floor ids, so the first access to it also
     * resolves both lazy arguments.
     */
    private val privacyPolicyRepository: PrivacyPolicyRepository by inject { parametersOf(companyId, floorId) }
    private val decidePrivacyPolicyUseCase: DecidePrivacyPolicyUseCase by inject()
    private val decideUpdatePrivacyPolicyUseCase: DecideUpdatePrivacyPolicyUseCase by inject()

    val privacyPolicyTitle = Transformations.map(privacyPolicyRepository.entity) {
        it?.name?.fromHtml()
    }

    val privacyPolicyContent = Transformations.map(privacyPolicyRepository.entity) {
        it?.content?.let { content -> markdown.toMarkdown(content) }
    }

    val networkErrorVisible = Transformations.map(privacyPolicyRepository.networkError) {
        it
    }

    val actionButtonsVisible = Transformations.map(privacyPolicyRepository.networkError) {
        // Buttons show only when the last load had no network error and the caller passed
        // showActionButtons as true; a missing flag hides them.
        !it && arguments?.getBoolean("showActionButtons") == true
    }


    val popupLabels = Transformations.map(privacyPolicyRepository.entity) {
        // Without showPopup the view gets Pair(null, null) instead of the policy's popup texts.
        if (arguments?.getBoolean("showPopup") == true) {
            it.popupTitle to it.popupContent
        } else {
            Pair(null, null)
        }
    }

    init {
        // All three progress sources block the UI. The fetch below runs after the LiveData
        // mappings above are already set up, so they see its results.
        setBlockingProgressLiveData(privacyPolicyRepository.fetching)
        setBlockingProgressLiveData(decidePrivacyPolicyUseCase.inProgress)
        setBlockingProgressLiveData(decideUpdatePrivacyPolicyUseCase.inProgress)

        privacyPolicyRepository.autoFetch()
    }

    private fun agreePrivacyPolicy() {
        decidePrivacyPolicyUseCase.launch(DecidePrivacyPolicyUseCase.Input(true, userEmail!!, companyId, floorId)) {
            when (it) {
                is DecidePrivacyPolicyUseCase.Result.ErrorMessage -> showSnack(it.errorMessage)
                is DecidePrivacyPolicyUseCase.Result.Success -> {
                    navigator.actionFromPrivacyPolicyToCodeVerification(userEmail!!)
                }
            }
        }
    }

    private fun agreeUpdatedPrivacyPolicy() {
        decideUpdatePrivacyPolicyUseCase.launch(DecideUpdatePrivacyPolicyUseCase.Input(true)) {
            when (it) {
                is DecideUpdatePrivacyPolicyUseCase.Result.ErrorMessage -> showSnack(it.errorMessage)
                is DecideUpdatePrivacyPolicyUseCase.Result.Success -> {
                    navigator.actionFromPrivacyPolicyToDashboard()
                }
            }
        }
    }

    fun onClickAgreePrivacyPolicy() {
        // An email in the arguments marks a first sign-up agreement, which sends the email,
        // company and floor and then leads to code verification. With no email, the updated policy
        // is accepted and the user goes to the dashboard.
        userEmail?.let {
            agreePrivacyPolicy()
        } ?: run {
            agreeUpdatedPrivacyPolicy()
        }
    }

    fun refresh() {
        privacyPolicyRepository.autoFetch()
    }
}
