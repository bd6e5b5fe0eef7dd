/*
 * Shows the confirmation after sign-up. Settings are refetched on every resume while that fetch
 * blocks the UI, and continuing goes to the dashboard.
 */
package com.mitanix.feature_auth.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignUpSuccessViewModel : BaseFragmentViewModel() {

    private val navigator: AuthNavigator by inject()
    private val settingsRepository: SettingsRepository by inject()

    init {
        setBlockingProgressLiveData(settingsRepository.fetching)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Fetching here instead of in init repeats the load each time the screen returns to the
        // foreground.
        settingsRepository.autoFetch()
    }

    fun onClickContinue() {
        navigator.actionFromSignUpSuccessToDashboard()
    }

}
