/*
 * Builds the list of dashboard action cards from the settings and signed-in user values already
 * cached by two other repositories. A null settings or user value hides every card that depends on
 * it.
 */
package com.mitanix.component_what_now.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_what_now.domain.entity.WhatNow
import org.koin.core.component.inject

class WhatNowDashboardRepository : BaseFetchMemoryListRepository<WhatNow, WhatNow>() {

    private val settingsRepository by inject<SettingsRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    private val settings: MutableLiveData<Settings> = settingsRepository.entity
    private val user: MutableLiveData<User> = signedInUserRepository.entity

    override fun fetch(): List<WhatNow> {
        val list = mutableListOf<WhatNow>()

        // All three checks must pass for the invite card. A null anywhere in the chain compares
        // unequal to true, which gives false.
        val displayInvite = BuildingConfig.guestbookFeatureAvailable &&
                settings.value?.guestbookEnabled == true &&
                user.value?.permissions?.let { it.inviteVisitorsAccess } == true

        if (displayInvite) {
            list.add(WhatNow.INVITE)
        }

        // For example, settings with facilityReportsEnabled true but a null user gives null ==
        // true, which is false, so no card is shown.
        val displayFacilityReport = settings.value?.let {
            it.facilityReportsEnabled && user.value?.permissions?.appReportsFillEnable == true
        } == true
        if (displayFacilityReport) {
            list.add(WhatNow.FACILITY_REPORT)
        }

        // the navigation card is shown only together with at least one other card
        if (list.isNotEmpty()) {
            // The result is therefore either empty or has two or three entries, with NAVIGATION
            // last.
            list.add(WhatNow.NAVIGATION)
        }

        return list
    }

}
