/*
 * Exposes a repository's transport list and loading states to a fragment, and asks the repository
 * to refresh whenever the screen resumes. Its LiveData fields are the repository's own objects, so
 * the two sides share their state.
 */
package com.mitanix.component_transport.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_transport.data.repository.PublicTransportDashboardRepository
import com.mitanix.component_transport.domain.entity.PublicTransport
import org.koin.core.component.inject

class PublicTransportViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val dashboardRepository by inject<PublicTransportDashboardRepository>()

    /**
     * These two are exposed as mutable, so a value set on them here also changes the repository's
     * data.
     */
    val list: MutableLiveData<List<PublicTransport>> = dashboardRepository.list
    val fetching: MutableLiveData<Boolean> = dashboardRepository.fetching
    val skeletonStateVisible: LiveData<Boolean> = dashboardRepository.fetchingFirstTime
    val zeroStateVisible: LiveData<Boolean> = dashboardRepository.emptyState

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // The refresh runs after the base class has handled the resume, on every resume.
        dashboardRepository.autoRefresh()
    }

}
