/*
 * Lists places from the injected repository through the shared list base class, supplying that
 * class's analytics names, and opens a place's detail screen on tap.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.domain.nav.AboutNavigator

import org.koin.core.component.inject

class RetailerListViewModel : BaseSwpListFragmentViewModel<PlacesRepository>() {

    override val analyticsEventName: String = "ContentEvents"
    override val analyticsContext: String = "places"
    override val actionNameRefreshSwiped: String = "RefreshSwiped"
    override val actionNameLoadMore: String = "MoreLoad"

    private val navigatorLazy: Lazy<AboutNavigator> = inject()
    private val listRepositoryLazy: Lazy<PlacesRepository> = inject()

    /**
     * Resolves the repository on first read, and later reads return the same instance.
     */
    override val listRepository: PlacesRepository
        get() = listRepositoryLazy.value

    private fun getNavigator(): AboutNavigator = navigatorLazy.value

    fun onClickRetailerItem(
        place: Place,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // Unlike the guide list, no tap event is sent here. The place id goes to the detail screen
        // along with the list name, the position and the navigator extras.
        getNavigator().actionFromRetailerListToRetailerDetail(place.id, listName, position, extras)
    }

}
