/*
 * Marks the tutorial as finished in the stored app state and reports the step to analytics under
 * the SignupEvents and LetsStart names.
 */
package com.mitanix.feature_tutorial.domain

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

class FinishTutorialUseCase : BaseSwpSingleUseCase<Nothing?, FinishTutorialUseCase.Result>() {

    sealed class Result {
        data class Success(val nothing: Nothing? = null) : Result()
    }

    private val appStateRepository: AppStateRepository by inject()
    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "LetsStart"
    /**
     * The input is ignored; saving happens before analytics and before the optional callback, so a
     * caller reacting to Success already finds tutorialState set to FINISHED.
     */
    override val body: (Nothing?, ((Result) -> Unit)?) -> Unit = { _, resultCallback ->
        appStateRepository.save(appStateRepository.appState.copy(tutorialState = TutorialState.FINISHED))
        sendAnalytics(ActionResultType.SUCCESS)
        resultCallback?.invoke(Result.Success())
    }
}
