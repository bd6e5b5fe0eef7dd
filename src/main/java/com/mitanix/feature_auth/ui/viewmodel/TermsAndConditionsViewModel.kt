/*
 * Exposes a terms-and-conditions agreement to a screen as LiveData derived from one repository
 * entity and its network-error flag, with the screen's Bundle arguments deciding whether action
 * buttons and popup text appear. Construction registers the repository's fetching flag and the use
 * case's in-progress flag as blocking progress, then starts a fetch, and refresh repeats that
 * fetch. Agreeing launches the decide use case with agreement set to true, then shows a snackbar
 * on an error message or navigates to the dashboard on success.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.device.extension.fromHtml
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import com.mitanix.feature_auth.domain.entity.Agreement
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class TermsAndConditionsViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {
    private val authNavigator by inject<AuthNavigator>()
    private val repository by inject<TermsAndConditionsRepository>()
    private val agreement = repository.entity
    private val decideUseCase by inject<DecideUpdateTermsAndConditionsUseCase>()

    private val termsTitle : LiveData<Spanned?> = Transformations.map(agreement) { it?.name?.fromHtml() }

    private val termsContent : LiveData<Spanned?> = Transformations.map(agreement) { agreement ->
        agreement?.content?.let { markdown.toMarkdown(it) }
    }
    private val networkErrorVisible: LiveData<Boolean> = Transformations.map(repository.networkError) { it }
    private val actionButtonsVisible: LiveData<Boolean> = Transformations.map(repository.networkError) {
        // Buttons show only when there is no network error and the arguments carry
        // showActionButtons as true, so a null Bundle or a missing key hides them.
        !it && arguments?.getBoolean("showActionButtons") == true }

    /**
     * Emits a title/content pair, and when showPopup is not true both halves are null even if the
     * agreement has popup text.
     */
    private val popupLabels = Transformations.map(agreement) {
        if (arguments?.getBoolean("showPopup") == true)
            it?.popupTitle to it?.popupContent
        else null to null
    }

    init {

        // Loading the agreement and submitting the decision both block the screen with progress.
        setBlockingProgressLiveData(repository.fetching)
        setBlockingProgressLiveData(decideUseCase.inProgress)

        repository.autoFetch()
    }

    override val analyticsEventName: String? = null

    fun getTermsAndConditionsTitle() = termsTitle
    fun getTermsAndConditionsContent() = termsContent

    fun refresh() {
        repository.autoFetch()
    }

    fun getNetworkErrorVisible() = networkErrorVisible

    fun getActionButtonsVisible() = actionButtonsVisible

    fun getPopupLabels() = popupLabels

    fun onClickAgreeTermsAndConditions() {
        decideUseCase.launch(DecideUpdateTermsAndConditionsUseCase.Input(agreeWithTermsAndConditions = true)) {
            when(it) {
                is DecideUpdateTermsAndConditionsUseCase.Result.ErrorMessage ->
                    showSnack(it.errorMessage)
                is DecideUpdateTermsAndConditionsUseCase.Result.Success ->
                    authNavigator.actionFromTermsAndConditionsToDashboard()
            }
        }
    }
}
