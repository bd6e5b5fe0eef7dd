/*
 * Gives a forum widget fragment the current settings and the user's sign-in state. settings is the
 * settings repository's own live data object, not a copy. The widget reports no analytics event
 * name.
 */
package com.mitanix.component_forum.data.repository

import androidx.lifecycle.MutableLiveData

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings

import org.koin.core.component.inject

class ForumWidgetViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String?
        get() = null

    // Injects
    private val settingsRepository by inject<SettingsRepository>()
    private val appStateRepository by inject<AppStateRepository>()

    // Live data
    val settings: MutableLiveData<Settings> = settingsRepository.entity

    /**
     * Returns false when there is no app state yet or no auth state.
     */
    fun isUserSignedIn() = appStateRepository.entity.value?.authState?.isSignedIn() == true
}
