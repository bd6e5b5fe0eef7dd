/*
 * Backs one neighbour company list filtered by the location id from its arguments. It supplies
 * analytics names to the base list view model and routes card taps to the detail screen.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighbourListViewModel(arguments: Bundle?) :
    BaseSwpListFragmentViewModel<NeighboursCompaniesListRepository>()
{
    override val arguments: Bundle? = arguments
    val locationId = arguments?.getLong("locationId") ?: 0L
    override val analyticsEventName = "ContentEvents"
    override val analyticsContext = "neighbour"
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator by inject<NeighboursNavigator>()

    /**
     * The repository is built with this view model's locationId (0 if absent) and false as its
     * Koin parameters.
     */
    override val listRepository by inject<NeighboursCompaniesListRepository>()
    {
        parametersOf(locationId, false)
    }

    fun onItemClick(company: Company, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        sendAnalytics(label = company.id.toString(), action = "CardTap", context = "neighbour")
        // Analytics are sent before navigating. The same locationId is passed on, so the detail
        // screen builds its repository for that location.
        navigator.actionFromNeighbourListsToNeighbourDetail(company.id, locationId, listName, position, extras)
    }
}
