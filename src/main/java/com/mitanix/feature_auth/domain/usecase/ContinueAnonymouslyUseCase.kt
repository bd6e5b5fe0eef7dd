/*
 * Switches the stored app state to the default auth state, reports success and signals Success
 * through the optional callback. The input can only be null and is ignored.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

internal class ContinueAnonymouslyUseCase : BaseSwpSingleUseCase<Nothing?, ContinueAnonymouslyUseCase.Result>() {

    private val eventName: String = "SignupEvents"
    private var actionName: String? = "NotNowHit"

    private val appStateRepository: AppStateRepository by inject()

    override val body: (Nothing?, ((Result) -> Unit)?) -> Unit = { _, completion ->
        appStateRepository.save(
            item = appStateRepository.appState
                .copy(authState = AuthState.DEFAULT)
        )
        sendAnalytics(ActionResultType.SUCCESS)
        completion?.invoke(Result.Success())
    }

    internal sealed class Result {
        internal data class Success(val nothing: Nothing? = null) : Result()
    }

    override var analyticsActionName: String?
        get() = actionName
        set(value) {
            actionName = value
        }

    override val analyticsEventName: String
        get() = eventName
}
