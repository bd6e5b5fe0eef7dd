/*
 * Backs the about screen: it opens the privacy policy and terms pages through the navigator,
 * exposes the developer name from the settings and the owner logo URL, and sends analytics with
 * the "app" context. It also holds a per-instance click counter that turns developer mode on in
 * the app state after ten taps, while developer mode is off.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AboutAppViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val navigator: AboutNavigator by inject()

    private val settingsRepository: SettingsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    /**
     * Re-derived each time the settings entity emits, and null when the settings or their general
     * section are missing.
     */
    val developerName: LiveData<String?> = Transformations.map(settingsRepository.entity) {
        developerNameOf(it)
    }

    val developerImageUrl: String =
        BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.PROPERTY_OWNER_LOGO)

    /**
     * Kept only in this instance, so a new view model starts again from 10.
     */
    private var developerClicksRemaining: Int = 10

    fun onClickPrivacyPolicy() {
        navigator.actionFromAboutAppToPrivacyPolicy()
    }

    fun onClickTermsConditions() {
        navigator.actionFromAboutAppToTermsAndConditions()
    }

    /**
     * Taps do nothing once developer mode is already on. Otherwise each tap lowers the counter and
     * may show a hint.
     */
    fun onClickDeveloperMode() {
        if (!appStateRepository.appState.developerModeOn) {
            --developerClicksRemaining

            // Counts with no branch, such as 9, 8, 6, 5 and 4, show nothing. From 10, the third
            // tap reaches 7 and the tenth tap reaches 0.
            when (developerClicksRemaining) {
                7 -> showSnack(R.string.developer_mode_label_sevenClicksRemain)
                3 -> showSnack(R.string.developer_mode_label_threeClicksRemain)
                2 -> showSnack(R.string.developer_mode_label_twoClicksRemain)
                1 -> showSnack(R.string.developer_mode_label_oneClickRemains)
                // Saves a copy of the current app state with only the flag changed, so its other
                // fields are kept.
                0 -> {
                    showSnack(R.string.developer_mode_label_activated)
                    appStateRepository.save(
                        appStateRepository.appState.copy(
                            developerModeOn = true
                        )
                    )
                }
            }
        }
    }

    private fun developerNameOf(settings: Settings?): String? {
        return settings?.general?.developerName
    }

    /**
     * Fixes the context to "app" for every action sent from this screen.
     */
    fun sendAnalytics(action: String) {
        sendAnalytics(action = action, context = "app")
    }
}
