/*
 * Backs a developer settings screen with three boolean preferences, each read once at construction
 * into LiveData and written back through its setter. Turning on the user pseudo id is not saved
 * directly but raises an event for confirmation, and a reset action returns the stored tutorial
 * state to its default.
 */
package com.mitanix.swp.ui.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import org.koin.core.component.inject

class DeveloperModeViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null

    /**
     * This must stay declared above the LiveData fields, because their initializers call it during
     * construction, which also resolves the Koin dependency at that point.
     */
    private val appStateRepository: AppStateRepository by inject()

    private val bleMobileAccessEnabled =
        MutableLiveData<Boolean>(appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED))

    private val userPseudoIdEnabled =
        MutableLiveData<Boolean>(appStateRepository.loadPreference(PreferenceKey.USER_PSEUDO_ID_ENABLED))

    private val lunchMenusAlwaysVisibleEnabled =
        MutableLiveData<Boolean>(appStateRepository.loadPreference(PreferenceKey.LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED))

    private val userPseudoIdEvent = LiveEvent<Any>()

    /**
     * The preference is saved before posting, and postValue delivers to observers later on the
     * main thread, so it can be called from any thread.
     */
    fun changeEnableUserPseudoId(enable: Boolean) {
        appStateRepository.savePreference(PreferenceKey.USER_PSEUDO_ID_ENABLED, enable)
        userPseudoIdEnabled.postValue(enable)
    }

    fun onCheckedChangedEnableBleForAccess(checked: Boolean) {
        appStateRepository.savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, checked)
        bleMobileAccessEnabled.postValue(checked)
    }

    fun onCheckedChangedEnableLunchMenusAlwaysVisible(checked: Boolean) {
        appStateRepository.savePreference(PreferenceKey.LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED, checked)
        lunchMenusAlwaysVisibleEnabled.postValue(checked)
    }

    /**
     * This throws if the view is not a SwitchMaterial. The click reports the already toggled
     * state, so turning the switch off saves false, while turning it on leaves the stored value
     * false until confirmed.
     */
    fun onClickEnableUserPseudoId(switch: View) {
        if (!(switch as SwitchMaterial).isChecked) {
            changeEnableUserPseudoId(false)
        } else {
            // Enabling is confirmed by the observer of this event
            userPseudoIdEvent.postValue(Any())
        }
    }

    /**
     * The copy replaces only tutorialState and keeps every other field of the current app state.
     */
    fun onClickForgetTutorialFinished() {
        appStateRepository.save(appStateRepository.appState.copy(tutorialState = TutorialState.DEFAULT))
    }

    /**
     * This returns the instance built at construction, so observers receive each postValue made by
     * the setters above.
     */
    fun getEnableBleForAccess(): MutableLiveData<Boolean> {
        return bleMobileAccessEnabled
    }

    fun getEnableLunchMenusAlwaysVisible(): MutableLiveData<Boolean> {
        return lunchMenusAlwaysVisibleEnabled
    }

    fun getEnableUserPseudoId(): MutableLiveData<Boolean> {
        return userPseudoIdEnabled
    }

    fun getEnableUserPseudoIdEvent(): LiveEvent<Any> {
        return userPseudoIdEvent
    }

}
