/*
 * Decides which event list tabs exist. The app state's sign-in flag is mapped through
 * buildEventListTypes, so the tab list is rebuilt whenever the auth state changes, and the list
 * fragment observes the result.
 */
package com.mitanix.feature_event.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject

class EventListsViewModel internal constructor(): BaseSwpFragmentViewModel() {

    override val analyticsEventName = "ContentEvents"

    private val appStateRepository: AppStateRepository by inject()

    private val isUserSignIn: LiveData<Boolean> = Transformations.map(appStateRepository.entity) { it.authState.isSignedIn() }

    val eventListTypes: LiveData<List<EventListType>> = Transformations.map(isUserSignIn) { buildEventListTypes(it) }

    /**
     * Results by case: not isSlGreenAppFamily and signed in gives EVENT_ALL, TODAY, THIS_WEEK,
     * MY_COMPANY and MY_BUILDING. isSlGreenAppFamily and signed out gives only EVENT_ALL.
     */
    private fun buildEventListTypes(isUserSignIn: Boolean?): List<EventListType> {
        val result = mutableListOf(EventListType.EVENT_ALL)

        if (!BuildingConfig.isSlGreenAppFamily) {
            result.addAll(listOf(EventListType.TODAY, EventListType.THIS_WEEK))
        }

        // A null sign-in value is treated like signed out.
        if (isUserSignIn == true) {
            result.add(EventListType.MY_COMPANY)

            if (!BuildingConfig.isSlGreenAppFamily) {
                result.add(EventListType.MY_BUILDING)
            }
        }
        return result
    }

}
