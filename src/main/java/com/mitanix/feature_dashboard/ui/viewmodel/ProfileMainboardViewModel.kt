/*
 * Profile dashboard view model that exposes the signed-in user's LiveData straight from its
 * repository and starts an auto fetch of the profile dashboard repository on each resume.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ProfileMainboardViewModel : BaseSwpFragmentViewModel() {
    
    /**
     * Koin creates this repository for the PROFILE dashboard type.
     */
    private val dashboardRepository: DashboardRepository by inject { parametersOf(DashboardType.PROFILE) }
    
    private val signedInUserRepository: SignedInUserRepository by inject()
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        dashboardRepository.autoFetch()
    }
    
    /**
     * No analytics event name is supplied for this screen.
     */
    override val analyticsEventName: String? = null
}
