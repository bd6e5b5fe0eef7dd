/*
 * Drives the canteen list screen. The base list view model works with the repository returned by
 * listRepository, and a tap on a card sends a CardTap analytics event before the navigator opens
 * the detail screen.
 */
package com.mitanix.feature_canteen.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.ui.CanteenNavigator
import org.koin.core.component.inject

class CanteenListViewModel : BaseSwpListFragmentViewModel<CanteenListRepository>() {

    override val analyticsEventName = "ContentEvents"
    override val analyticsContext = "restaurant"

    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val canteenNavigator: CanteenNavigator by inject()
    private val canteenListRepository: CanteenListRepository by inject()

    fun onItemClick(
        canteen: Canteen,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The event is labelled with the canteen id and is sent before navigation starts.
        sendAnalytics(
            label = canteen.id.toString(),
            action = "CardTap",
            context = "restaurant"
        )
        canteenNavigator.actionFromCanteenListToCanteenDetail(
            canteenId = canteen.id,
            listName = listName,
            position = position,
            extras = extras
        )
    }

    /**
     * The getter returns the injected repository, so the Koin lookup happens only on first access.
     */
    override val listRepository get() = canteenListRepository
}
